/*
 * Declares the full set of styles the UI components read: one default font, two panel quad styles
 * (default and title), and one skin each for images, labels, text editors, scroll boxes, windows,
 * progress bars, and push, toggle and check buttons. An implementation must supply every value,
 * and SkinProvider holds the one in use.
 */
package fenrador.light_ui.skin

import fenrador.font.FontReference
import fenrador.light_ui.component.button.CheckBoxSkin
import fenrador.light_ui.component.button.PushButtonSkin
import fenrador.light_ui.component.button.ToggleButtonSkin
import fenrador.light_ui.component.image.ImageSkin
import fenrador.light_ui.component.panel.QuadSkin
import fenrador.light_ui.component.progressbar.ProgressBarSkin
import fenrador.light_ui.component.scroll.ScrollBoxSkin
import fenrador.light_ui.component.text.LabelSkin
import fenrador.light_ui.component.text.TextEditorSkin
import fenrador.light_ui.component.window.WindowSkin

interface Skin {
    val defaultFont: FontReference

    val panelDefault: QuadSkin
    val panelTitle: QuadSkin

    val image: ImageSkin
    val label: LabelSkin
    val textEditor: TextEditorSkin
    val scrollBox: ScrollBoxSkin
    val window: WindowSkin
    val progressBar: ProgressBarSkin
    val pushButton: PushButtonSkin
    val toggleButton: ToggleButtonSkin
    val checkButton: CheckBoxSkin

}
