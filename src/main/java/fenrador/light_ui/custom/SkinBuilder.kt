/*
 * Builds every component skin from four shades, white and one font, sharing instances: the plain
 * label look serves labels, the window and both text buttons, and the check box reuses the toggle
 * skin.
 */
package fenrador.light_ui.custom

import fenrador.font.FontReference
import fenrador.light_ui.component.button.ButtonViewSkin
import fenrador.light_ui.component.button.ButtonViewState
import fenrador.light_ui.component.button.CheckBoxSkin
import fenrador.light_ui.component.button.LabelButtonSkin
import fenrador.light_ui.component.button.PushButtonSkin
import fenrador.light_ui.component.button.ToggleButtonSkin
import fenrador.light_ui.component.image.ImageSkin
import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.component.panel.QuadBodySkin
import fenrador.light_ui.component.panel.QuadContourSkin
import fenrador.light_ui.component.panel.QuadSkin
import fenrador.light_ui.component.progressbar.ProgressBarSkin
import fenrador.light_ui.component.scroll.ScrollBoxSkin
import fenrador.light_ui.component.text.LabelSkin
import fenrador.light_ui.component.text.TextEditorSkin
import fenrador.light_ui.component.window.WindowSkin
import fenrador.light_ui.skin.Skin
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.vector.float32.Vector2f
import kotlin.time.Duration.Companion.milliseconds

/**
 * The default skin: plain colours and sizes, built from its own values only.
 */
class SkinBuilder : Skin {
    /**
     * Palette used everywhere below: three greys from dark to light and a blue accent.
     */
    private val dark = Color(0.15f, 0.15f, 0.18f)
    private val middle = Color(0.3f, 0.3f, 0.35f)
    private val light = Color(0.55f, 0.55f, 0.6f)
    private val accent = Color(0.2f, 0.5f, 0.9f)

    /**
     * Declared before the skins that read it; Kotlin initialises properties top to bottom, so
     * moving it below them would pass null.
     */
    override val defaultFont = FontReference("mono", 16f)

    override val panelDefault = QuadSkin(QuadBodySkin(middle, 0f), QuadContourSkin(light, 2f, 0f))
    override val panelTitle = QuadSkin(QuadBodySkin(accent, 0f), null)

    override val label = LabelSkin(defaultFont, Colors.WHITE, null)
    override val image = ImageSkin(SideIndents(2f), QuadSkin(QuadBodySkin(dark, 0f), null))
    override val textEditor = TextEditorSkin(LabelSkin(defaultFont, Colors.WHITE, null))
    override val scrollBox = ScrollBoxSkin(300.milliseconds, QuadSkin(QuadBodySkin(dark, 0f), null), QuadSkin(null, QuadContourSkin(light, 2f, 0f)))
    override val window = WindowSkin(dark, accent, label, 30f, SideIndents(10f))
    override val progressBar = ProgressBarSkin(Vector2f(200f, 20f), light, 2f, dark, accent)

    /**
     * Same contour per state for any body: light when normal, white on hover, and pressed swaps in
     * the dark body with a quicker 50 ms switch.
     */
    private fun views(body: Color) = mapOf(
        ButtonViewState.NORMAL to ButtonViewSkin(100.milliseconds, body, light, null),
        ButtonViewState.HOVER to ButtonViewSkin(100.milliseconds, body, Colors.WHITE, null),
        ButtonViewState.PRESSED to ButtonViewSkin(50.milliseconds, dark, Colors.WHITE, null),
    )

    override val pushButton = PushButtonSkin(LabelButtonSkin(label), Vector2f(120f, 40f), SideIndents(4f), 2f, views(middle))
    /**
     * Two view maps differing only in body colour, middle grey and accent blue.
     */
    override val toggleButton = ToggleButtonSkin(LabelButtonSkin(label), Vector2f(120f, 40f), SideIndents(4f), 2f, views(middle), views(accent))
    /**
     * Data-class copy keeps the toggle's label, borders and views and changes only the size to a
     * 30 square; it needs toggleButton initialised above it.
     */
    override val checkButton = CheckBoxSkin(toggleButton.copy(defaultSize = Vector2f(30f)), 3f, Colors.WHITE)
}
