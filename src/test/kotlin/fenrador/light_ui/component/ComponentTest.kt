/*
 * Renders each light_ui component through TestStage and checks single pixels, alpha values,
 * placements and callback logs. Most tests build the stage with the stage helper, which stacks the
 * elements in one Container and renders a first frame. They then send pointer or key events and
 * render again with chosen ticks to catch eased colours and scroll positions part-way. Expected
 * colours come from hand-built skins or from SkinProvider.skin, turned into ints by hex. The last
 * test swaps that global skin for RedSkin and puts the old one back in finally.
 */
package fenrador.light_ui.component

import fenrador.font.FontReference
import fenrador.input.PointerDown
import fenrador.light_ui.TestStage
import fenrador.light_ui.component.button.ButtonViewSkin
import fenrador.light_ui.component.button.ButtonViewState.HOVER
import fenrador.light_ui.component.button.ButtonViewState.NORMAL
import fenrador.light_ui.component.button.ButtonViewState.PRESSED
import fenrador.light_ui.component.button.ButtonViewState
import fenrador.light_ui.component.button.CheckBox
import fenrador.light_ui.component.button.CheckBoxSkin
import fenrador.light_ui.component.button.LabelButtonSkin
import fenrador.light_ui.component.button.PushButton
import fenrador.light_ui.component.button.PushButtonSkin
import fenrador.light_ui.component.button.ToggleButton
import fenrador.light_ui.component.button.ToggleButtonSkin
import fenrador.light_ui.component.image.Image
import fenrador.light_ui.component.image.ImageSkin
import fenrador.light_ui.component.misc.DragWithPointer
import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.component.panel.Panel
import fenrador.light_ui.component.panel.QuadBodySkin
import fenrador.light_ui.component.panel.QuadContourSkin
import fenrador.light_ui.component.panel.QuadSkin
import fenrador.light_ui.component.progressbar.ProgressBar
import fenrador.light_ui.component.progressbar.ProgressBarSkin
import fenrador.light_ui.component.scroll.ScrollBox
import fenrador.light_ui.component.scroll.ScrollBoxSkin
import fenrador.light_ui.component.spine.Spine
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.component.text.LabelSkin
import fenrador.light_ui.component.text.TextEditorSkin
import fenrador.light_ui.component.text.editor.TextEditor
import fenrador.light_ui.component.window.Window
import fenrador.light_ui.custom.SkinBuilder
import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.Container
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.Skin
import fenrador.light_ui.skin.SkinProvider
import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.Align
import fenrador.renderer.misc.AlignMode
import fenrador.renderer.pixel_map.PixelMap
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import ru.fenrador.spine.AnimationState
import ru.fenrador.spine.Skeleton
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

private val font20 = FontReference("mono", 20f)
private val red = QuadSkin(QuadBodySkin(Colors.RED, 0f), null)

/**
 * Turns an engine Color into the 0xRRGGBB int that TestStage.rgb returns, so colours taken from
 * skins compare directly with read pixels.
 */
private fun hex(c: Color) = java.awt.Color(c.r, c.g, c.b).rgb and 0xFFFFFF

/**
 * Every element becomes a child Node of one Container, vertical unless a layout is given; the
 * stage comes back after one rendered frame so pixels can be read at once.
 */
private fun stage(vararg e: Element, layout: Layout = Layout.VERTICAL) =
    TestStage(Container(layout).apply { children += e.map { Node(it) } }).frame()

private fun TestStage.alpha(x: Int, y: Int) = renderer.image.getRGB(x, y) ushr 24

private fun quad(skin: QuadSkin, size: Vector2f) = Panel(Layout.VERTICAL, skin).apply { setSizeMode(SizeMode.fixed(size)) }

/** Each channel within 2 of [c]. */
private fun assertNear(c: Color, rgb: Int) =
    assertTrue((0..2).all { abs((hex(c) shr 8 * it and 255) - (rgb shr 8 * it and 255)) <= 2 }, Integer.toHexString(rgb))

/** A skin that paints every component red (title bar blue, text green) and sizes them its own way. */
private object RedSkin : Skin by SkinBuilder() {
    // One view for every ButtonViewState, both colours red with a zero duration, shared by
    // pushButton and both maps of toggleButton, so buttons read red in any state.
    private val views = ButtonViewState.entries.associateWith { ButtonViewSkin(Duration.ZERO, Colors.RED, Colors.RED, null) }
    override val panelDefault = red
    override val panelTitle = QuadSkin(QuadBodySkin(Colors.BLUE, 0f), null)
    override val label = LabelSkin(font20, Colors.GREEN, null, SideIndents.ZERO)
    override val textEditor = TextEditorSkin(label)
    override val image = ImageSkin(SideIndents.ZERO, red)
    override val scrollBox = ScrollBoxSkin(Duration.ZERO, red, null)
    // Only the title height differs from the default window skin; this 50 is why the last test
    // finds the title bar at y 45.
    override val window = SkinBuilder().window.copy(titleHeight = 50f)
    override val progressBar = ProgressBarSkin(Vector2f(50f, 10f), Colors.RED, 0f, Colors.RED, Colors.RED)
    override val pushButton = PushButtonSkin(LabelButtonSkin(label), Vector2f(40f), SideIndents.ZERO, 0f, views)
    override val toggleButton = ToggleButtonSkin(LabelButtonSkin(label), Vector2f(40f), SideIndents.ZERO, 0f, views, views)
    override val checkButton = CheckBoxSkin(toggleButton, 3f, Colors.RED)
}

/**
 * The components as a stage draws them and feeds them input: pixels, placements and callbacks.
 */
class ComponentTest {
    /**
     * Properties bound to a toggle button by reference in
     * toggleListenersAddUpFireOnlyOnChangeAndBindProperties; flag starts true so the first
     * setChecked(false) there is a change.
     */
    private var flag = true
    private var other = false

    @Test
    fun labelDrawsTextInSkinFontAndColourAlignedInsideBordersOverBack() {
        val skin = LabelSkin(font20, Colors.RED, QuadSkin(QuadBodySkin(Colors.BLUE, 0f), null), SideIndents(30f, 10f, 10f, 10f), true)
        val ts = stage(Label("a", skin, AlignMode(Align.END, Align.END)).apply { setSizeMode(SizeMode.view) })
        assertEquals(0xFF0000, ts.rgb(180, 176))
        assertEquals(0xFF00FF, ts.rgb(184, 186))
        assertEquals(0x0000FF, ts.rgb(35, 50))
        // Alpha is never negative, so a sum of zero means both pixels are unpainted: the back,
        // blue at x 35, stays clear of x 15 and x 195 on that row.
        assertEquals(0, ts.alpha(15, 50) + ts.alpha(195, 50))
    }

    @Test
    fun windowStacksFixedTitleBarOverBorderedContentAndRetitles() {
        val window = Window("T", Layout.VERTICAL, quad(red, Vector2f(20f)))
        val ts = TestStage(window).frame()
        val title = hex(SkinProvider.skin.panelTitle.body!!.color)
        val body = hex(SkinProvider.skin.panelDefault.body!!.color)
        // Down the window at x 20 the title colour still shows at y 27 and the body from y 33, so
        // the title bar ends between them; along y 50 the 20x20 red content sits between
        // body-coloured borders at x 5 and x 35.
        assertEquals(listOf(title, body, body, 0xFF0000, body), listOf(ts.rgb(20, 27), ts.rgb(20, 33), ts.rgb(5, 50), ts.rgb(20, 50), ts.rgb(35, 50)))
        assertEquals(title, ts.rgb(85, 15))
        window.setTitle("TTTT")
        // The one-letter title leaves x 85 in the title colour; four letters reach it, and the
        // text there is expected white.
        assertEquals(0xFFFFFF, ts.frame().rgb(85, 15))
    }

    @Test
    fun panelDrawsSkinnedQuadCapturesPointerOnItsShapeAndRedrawsWithNewSkin() {
        val panel = quad(QuadSkin(QuadBodySkin(Colors.RED, -10f), QuadContourSkin(Colors.BLUE, 4f, 0f)), Vector2f(100f, 50f))
        val ts = stage(panel)
        // The blue contour shows at x 1 while x 5 is unpainted, so with these skin values the red
        // body starts inside the panel rather than at its edge.
        assertEquals(listOf(0xFF0000, 0x0000FF), listOf(ts.rgb(50, 25), ts.rgb(1, 25)))
        assertEquals(0, ts.alpha(5, 25))
        assertTrue(ts.down(50f, 25f).captured)
        assertFalse(ts.down(150f, 25f).captured)
        // Assigning skin is enough for the next frame: the green body now covers x 1, where the
        // old contour was, since this skin has no contour.
        panel.skin = QuadSkin(QuadBodySkin(Colors.GREEN, 0f), null)
        assertEquals(0x00FF00, ts.frame().rgb(1, 25))
    }

    @Test
    fun imageDrawsPixelMapScaledAndTurnedAboutItsCentreOverSkinBack() {
        // A 4x2 map in which index 0 and index 7, the first and last pixels, differ from the rest.
        val map = PixelMap(4, 2, IntArray(8) { 0xFF00FF00.toInt() }.also { it[0] = 0xFFFF0000.toInt(); it[7] = 0xFF0000FF.toInt() })
        val image = Image()
        val ts = stage(image)
        assertEquals(Vector2f(100f, 100f), image.placement.viewportSize)
        assertEquals(hex(SkinProvider.skin.image.back!!.body!!.color), ts.rgb(90, 90))
        image.setPixelMap(map)
        ts.frame()
        // The first map pixel is expected at (2, 2) and the last at (5, 3), 3 right and 1 down,
        // the top-left and bottom-right of a 4x2 map read row by row.
        assertEquals(listOf(0xFF0000, 0x0000FF), listOf(ts.rgb(2, 2), ts.rgb(5, 3)))
        assertEquals(0, ts.alpha(1, 1) + ts.alpha(90, 90))
        image.scale = 10f
        image.rotate = DegreeFloat(180f)
        ts.frame()
        // At scale 10 each map pixel spans 10x10, and turning 180 degrees about the centre swaps
        // the corners, so the last pixel now lies top-left around (7, 7) and the first
        // bottom-right around (37, 17).
        assertEquals(listOf(0x0000FF, 0xFF0000), listOf(ts.rgb(7, 7), ts.rgb(37, 17)))
    }

    @Test
    fun progressBarFillsFromTheLeftByClampedProgress() {
        val bar = ProgressBar()
        val ts = stage(bar)
        fun at(progress: Float, x: Int) = ts.apply { bar.progress = progress }.frame().rgb(x, 10)
        val (body, back, border) = listOf(bar.skin.bodyColor, bar.skin.backColor, bar.skin.borderColor).map(::hex)
        // The bar spans the 200-pixel stage, so at 0.25 the fill ends near x 50: x 50 is body
        // colour and x 52 already back, while x 1 is on the border.
        assertEquals(listOf(body, back, border), listOf(at(0.25f, 50), at(0.25f, 52), at(0.25f, 1)))
        // Progress is clamped: 1.5 fills the bar up to x 197 beside the border at x 199, and -1
        // leaves it empty with back colour at x 3.
        assertEquals(listOf(body, border, back), listOf(at(1.5f, 197), at(1.5f, 199), at(-1f, 3)))
    }

    @Test
    fun scrollBoxDragsClippedContentBetweenSkinLayersAndEasesOverscrollBack() {
        val skin = ScrollBoxSkin(300.milliseconds, QuadSkin(QuadBodySkin(Colors.BLUE, 0f), null), QuadSkin(null, QuadContourSkin(Colors.GREEN, 4f, 0f)))
        val box = ScrollBox(skin).apply {
            setSizeMode(SizeMode.fixed(Vector2f(100f)))
            content.element = Container(Layout.VERTICAL).apply { children += Node(quad(red, Vector2f(100f, 300f))) }
        }
        val ts = stage(box)
        ts.down(50f, 50f)
        ts.move(50f, 20f)
        ts.up(50f, 20f)
        ts.frame()
        // The red content still reaches y 80, y 99 lies in the 4-wide contour and reads green, so
        // the contour is drawn over the content; below the 100-high box nothing is painted.
        assertEquals(listOf(0xFF0000, 0x00FF00), listOf(ts.rgb(50, 80), ts.rgb(50, 99)))
        assertEquals(0, ts.alpha(50, 150))
        ts.down(50f, 50f)
        ts.move(50f, 110f)
        // A 60-pixel drag down ends at +30, so the first drag left the content at -30; while the
        // pointer is held the overshoot past 0 is kept.
        assertEquals(Vector2f(0f, 30f), ts.frame().let { box.content.transform.position })
        ts.up(50f, 110f)
        // After release the overshoot eases back over the skin's 300 ms: half of that time leaves
        // 15, half of 30, and a further 150 ms brings it to 0.
        assertEquals(Vector2f(0f, 15f), ts.frame(150.milliseconds).let { box.content.transform.position })
        assertEquals(0x0000FF, ts.rgb(50, 10))
        assertEquals(Vector2f.ZERO, ts.frame(150.milliseconds).let { box.content.transform.position })
        // Updates run after the world matrices are collected, so a move shows in the next frame.
        assertEquals(0xFF0000, ts.frame().rgb(50, 10))
    }

    /** The content position while dragged by [drag] and after the release eased out. */
    private fun scrolled(size: Vector2f, drag: Vector2f): List<Vector2f> {
        val box = ScrollBox().apply {
            setSizeMode(SizeMode.fixed(Vector2f(100f)))
            content.element = Container(Layout.VERTICAL).apply { children += Node(quad(red, size)) }
        }
        val ts = stage(box)
        ts.down(50f, 50f)
        ts.move(50f + drag.x, 50f + drag.y)
        val during = ts.frame().let { box.content.transform.position }
        ts.up(50f + drag.x, 50f + drag.y)
        return listOf(during, ts.frame(1.seconds).let { box.content.transform.position })
    }

    @Test
    fun scrollRangeLocksAxesWithoutRoomAndClampsOnRelease() {
        // 100x300 content in a 100x100 box has no horizontal room, so x stays 0, and a vertical
        // range of 300 - 100 = 200, so the drag to -250 settles at -200 on release.
        assertEquals(listOf(Vector2f(0f, -250f), Vector2f(0f, -200f)), scrolled(Vector2f(100f, 300f), Vector2f(-30f, -250f)))
        assertEquals(listOf(Vector2f(-30f, 0f), Vector2f(-30f, 0f)), scrolled(Vector2f(300f, 100f), Vector2f(-30f, -30f)))
        // With room both ways, +40 goes past the start of the x range and eases back to 0, while
        // -30 in y is inside the range and kept.
        assertEquals(listOf(Vector2f(40f, -30f), Vector2f(0f, -30f)), scrolled(Vector2f(300f, 300f), Vector2f(40f, -30f)))
        // Content smaller than the box on both axes still follows the vertical drag but not the
        // horizontal one, and eases back to zero.
        assertEquals(listOf(Vector2f(0f, 20f), Vector2f.ZERO), scrolled(Vector2f(50f, 50f), Vector2f(20f, 20f)))
    }

    /** A 50x50 element centred in the stage (75..125) that reports its drags to [log]. */
    private fun dragStage(canMoveCaptured: Boolean, log: MutableList<Any>) = stage(object : AbstractElement(SizeMode.fixed(Vector2f(50f))) {
        // Reports each move offset to log and adds "stop" when the drag ends; canMoveCaptured
        // decides whether a press already captured can start a drag.
        override val input = DragWithPointer(placement, { log += it }, { log += "stop" }, canMoveCaptured)
    }, layout = Layout.DEFAULT)

    @Test
    fun dragInsideReportsEachMoveOffsetThenStop() {
        val log = mutableListOf<Any>()
        val ts = dragStage(true, log)
        // A move with no press and a press at (10, 10), outside 75..125, start no drag, so nothing
        // is logged.
        ts.move(80f, 80f)
        ts.down(10f, 10f)
        ts.move(20f, 20f)
        ts.up(20f, 20f)
        assertEquals(emptyList<Any>(), log)
        assertTrue(ts.down(80f, 80f).captured)
        // The second move to the same point has a zero offset, which the expected log leaves out;
        // the release 5 below the last move then adds (0, 5) before "stop".
        listOf(90f to 85f, 90f to 85f, 95f to 85f).forEach { ts.move(it.first, it.second) }
        ts.up(95f, 90f)
        assertEquals(listOf(Vector2f(10f, 5f), Vector2f(5f, 0f), Vector2f(0f, 5f), "stop"), log)
    }

    @Test
    fun capturedPressStartsDragOnlyWithCanMoveCaptured() {
        for (can in listOf(true, false)) {
            val log = mutableListOf<Any>()
            val ts = dragStage(can, log)
            ts.send(PointerDown(Vector2f(80f, 80f)).apply { captured = true })
            ts.move(90f, 80f)
            ts.up(90f, 80f)
            assertEquals(if (can) listOf(Vector2f(10f, 0f), "stop") else emptyList(), log)
        }
    }

    @Test
    fun toggleButtonClickFlipsRunsListenerRelabelsAndEasesColours() {
        val skin = SkinProvider.skin.toggleButton
        val seen = mutableListOf<Boolean>()
        // Each call records isChecked; seen holds one true after one click, so setting the
        // listener with false adds no call of its own.
        val button = ToggleButton("on", false).setListener(false) { seen += it.isChecked }
        val ts = stage(button)
        assertEquals(hex(skin.unchecked[NORMAL]!!.bodyColor), ts.rgb(10, 10))
        assertEquals(hex(skin.unchecked[NORMAL]!!.bodyColor), ts.rgb(35, 20))
        ts.click(60f, 20f)
        val (a, b) = skin.unchecked[NORMAL]!!.bodyColor to skin.checked[NORMAL]!!.bodyColor
        // After 50 ms the body is within 2 per channel of the mean of the unchecked and checked
        // colours, and after 50 ms more exactly the checked one, which fits a 100 ms change.
        assertNear(Color((a.r + b.r) / 2, (a.g + b.g) / 2, (a.b + b.b) / 2), ts.frame(50.milliseconds).rgb(10, 10))
        assertEquals(hex(b), ts.frame(50.milliseconds).rgb(10, 10))
        assertEquals(listOf(true), seen)
        button.setLabel("xxxxxx")
        // Six letters reach x 35, where the label text is expected white.
        assertEquals(0xFFFFFF, ts.frame().rgb(35, 20))
    }

    @Test
    fun toggleListenersAddUpFireOnlyOnChangeAndBindProperties() {
        val log = mutableListOf<String>()
        val button = ToggleButton("t", this::flag)
        button.setListener { log += "a${it.isChecked}" }
        button.setCheckedListener(false) { log += "c" }
        // flag was true, so this is a change: false is written back to flag and only the a
        // listener logs, because c is logged only when the button becomes checked.
        button.setChecked(false)
        assertFalse(flag)
        button.setChecked(true)
        assertEquals(listOf("afalse", "atrue", "c"), log)
        assertTrue(flag)
        // Binding other, which is false, unchecks the button and logs afalse, so the next
        // setChecked(true) is a change again; the a and c listeners both stay registered.
        button.setListener(this::other)
        button.setChecked(true)
        assertEquals(listOf("afalse", "atrue", "c", "afalse", "atrue", "c"), log)
        assertTrue(other)
    }

    @Test
    fun pushButtonClickRunsHandlerAndColoursFollowViewState() {
        val map = SkinProvider.skin.pushButton.map
        var clicks = 0
        val ts = stage(PushButton("go") { clicks++ })
        assertEquals(hex(map[NORMAL]!!.contourColor), ts.rgb(5, 10))
        ts.move(60f, 20f)
        // A move over the button with no press puts it in HOVER; (5, 10) is read for contour
        // colours and (10, 10) for body colours.
        assertEquals(hex(map[HOVER]!!.contourColor), ts.frame(100.milliseconds).rgb(5, 10))
        ts.down(60f, 20f)
        assertEquals(hex(map[PRESSED]!!.bodyColor), ts.frame(50.milliseconds).rgb(10, 10))
        ts.up(60f, 20f)
        assertEquals(1, clicks)
        assertEquals(hex(map[HOVER]!!.bodyColor), ts.frame(100.milliseconds).rgb(10, 10))
    }

    @Test
    fun buttonClicksOnlyOnAnUncapturedPressAndReleaseOnItsShape() {
        var clicks = 0
        val ts = stage(PushButton("go") { clicks++ })
        // None of these clicks: press outside and release inside, press inside and release
        // outside, and a press already marked captured.
        ts.down(150f, 20f)
        ts.up(60f, 20f)
        ts.down(60f, 20f)
        ts.up(150f, 20f)
        ts.send(PointerDown(Vector2f(60f, 20f)).apply { captured = true })
        ts.up(60f, 20f)
        assertEquals(0, clicks)
        ts.click(60f, 20f)
        assertEquals(1, clicks)
    }

    @Test
    fun checkBoxClickTogglesAndDrawsCrossWhileChecked() {
        val skin = SkinProvider.skin.checkButton
        val seen = mutableListOf<Boolean>()
        val ts = stage(CheckBox { seen += it.isChecked })
        val unchecked = hex(skin.toggle.unchecked[NORMAL]!!.bodyColor)
        assertEquals(unchecked, ts.rgb(15, 15))
        ts.click(15f, 15f)
        // After a 1 s frame the centre (15, 15) shows the cross colour, while (15, 8), off the
        // cross, shows the checked body.
        ts.frame(1.seconds)
        assertEquals(hex(skin.crossColor), ts.rgb(15, 15))
        assertEquals(hex(skin.toggle.checked[NORMAL]!!.bodyColor), ts.rgb(15, 8))
        ts.click(15f, 15f)
        assertEquals(unchecked, ts.frame(1.seconds).rgb(15, 15))
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun spineSitsAtItsAlignPointAnimatesByTickTimesSpeedAndDrawsDebug() {
        val skeleton = Skeleton()
        val animation = AnimationState()
        val spine = Spine(skeleton, animation).apply {
            setSizeMode(SizeMode.fixed(Vector2f(100f, 60f)))
            speed = 0f
            // Speed is 0 through the first frame that stage renders, so its 16 ms adds no
            // animation time and only the 250 ms frame below counts: 250 ms at speed 2 gives 0.5.
            scale = 2f
        }
        val ts = stage(spine, layout = Layout.DEFAULT)
        spine.speed = 2f
        ts.frame(250.milliseconds)
        val joints = skeleton.joints()
        // Layout.DEFAULT centres the 100x60 element over x 50..150 and y 70..130, so joint 0 is
        // expected at the middle of its bottom edge.
        assertEquals(Vector2f(100f, 130f), joints[0])
        assertEquals(80f, joints[0].distTo(joints[1]), 1e-3f)
        assertEquals(0.5f, animation.time, 1e-4f)
        assertEquals(hex(Color(0.9f, 0.75f, 0.5f)), ts.rgb(((joints[0].x + joints[1].x) / 2).toInt(), ((joints[0].y + joints[1].y) / 2).toInt()))
        assertNotEquals(0xFF0000, ts.rgb(joints[1].x.toInt(), joints[1].y.toInt()))
        spine.debug = true
        // A zero tick adds no animation time, so joint 1 stays on the same pixel, which now shows
        // the debug mark it lacked before.
        assertEquals(0xFF0000, ts.frame(Duration.ZERO).rgb(joints[1].x.toInt(), joints[1].y.toInt()))
    }

    @Test
    fun componentsTakeTheirLookFromTheSkinProvider() {
        // SkinProvider.skin is global, so the previous skin is kept and restored in finally even
        // if an assertion fails, leaving other tests with their own skin.
        val previous = SkinProvider.skin
        SkinProvider.skin = RedSkin
        try {
            fun look(e: Element, x: Int, y: Int) = stage(e).rgb(x, y)
            assertEquals(0x00FF00, look(Label("a"), 6, 10))
            assertEquals(0x00FF00, look(TextEditor("a"), 50, 50))
            val panel = Panel().apply { setSizeMode(SizeMode.fixed(Vector2f(20f))) }
            listOf(panel, Image(), ScrollBox(), ProgressBar(), PushButton(), ToggleButton(), CheckBox()).forEach {
                assertEquals(0xFF0000, look(it, 5, 5), it.javaClass.simpleName)
            }
            // A window with no children still draws its title bar, and RedSkin's 50-high title
            // puts y 45 inside it, in the blue title colour.
            assertEquals(0x0000FF, TestStage(Window(Layout.VERTICAL, emptyList())).frame().rgb(100, 45))
        } finally {
            SkinProvider.skin = previous
        }
    }
}
