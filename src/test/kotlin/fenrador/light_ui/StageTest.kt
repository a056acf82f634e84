/*
 * Runs small trees of fixed-size leaves, clipping containers and groups through TestStage frames,
 * then reads pixels from its renderer or records which draw, input and update hooks ran. Cases
 * cover stage-sized layout and draw order, nested scissors, dropping nodes outside their clip,
 * input order and transformed hit tests, debug overlays and report, View building, two graphics,
 * shape helpers and Transition. StageConfig flags are shared settings, so each test's changes are
 * undone after it.
 */
package fenrador.light_ui

import fenrador.input.PointerEvent
import fenrador.light_ui.component.panel.VectorDrawer
import fenrador.light_ui.component.scroll.ScrollBox
import fenrador.light_ui.component.scroll.ScrollBoxGraphic
import fenrador.light_ui.component.scroll.ScrollBoxSkin
import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.Container
import fenrador.light_ui.element.DrawableContainer
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.ElementUpdate
import fenrador.light_ui.element.ElementViewport
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.element.setViewPort
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node
import fenrador.light_ui.util.Transition
import fenrador.light_ui.util.betweenInclusive
import fenrador.light_ui.util.boxShape
import fenrador.light_ui.util.ellipseShape
import fenrador.light_ui.util.getAABBox
import fenrador.light_ui.util.transform
import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.transform.float32.Transform2f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.toQuad
import fenrador.renderer.material.SimpleMaterial
import fenrador.renderer.material.Texture2D
import fenrador.renderer.material.TextureConfig
import fenrador.renderer.material.TextureWrap
import fenrador.renderer.pixel_map.PixelMap
import fenrador.renderer.vector.GeometryBuilder
import fenrador.renderer.vector.VectorGraphic
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class StageTest {
    /** A leaf of fixed size [w] x [h]. */
    private class Leaf(w: Float, override val drawer: ElementDrawer? = null, override val input: ElementInput? = null, h: Float = w) :
        AbstractElement(SizeMode.fixed(Vector2f(w, h)))

    /** A fixed square that clips its vertically stacked children. */
    private class Clip(size: Float, vararg kids: Element) : Container(Layout.VERTICAL), ElementViewport {
        init {
            setSizeMode(SizeMode.fixed(Vector2f(size)))
            children += kids.map { Node(it) }
        }
    }

    /**
     * Unlike Clip, a group takes its own input handler and is not a viewport.
     */
    private class Group(layout: Layout, override val input: ElementInput?, vararg kids: Element) : Container(layout) {
        init { children += kids.map { Node(it) } }
    }

    private fun group(layout: Layout, vararg kids: Element) = Group(layout, null, *kids)
    /**
     * Fills whatever world shape the element ends up with after layout and transform.
     */
    private fun fill(color: Color) = ElementDrawer { r, c, _ -> r.drawQuad(color, c.worldShape) }

    /** Paints [area] of the screen, wherever the element is. */
    private fun spill(color: Color, x0: Float, y0: Float, x1: Float, y1: Float) =
        ElementDrawer { r, _, _ -> r.drawQuad(color, Box2f(Vector2f(x0, y0), Vector2f(x1, y1)).toQuad()) }

    /**
     * Logs the handler's name followed, for pointer events, by whether the pointer hits this
     * element.
     */
    private fun log(name: String, out: MutableList<String>) =
        ElementInput { e, c -> out += name + ((e as? PointerEvent)?.let { c.hasIntersection(it) } ?: "") }

    /**
     * Without this, a flag set in one test would carry into the next.
     */
    @AfterEach
    fun resetConfig() {
        StageConfig.debugViewports = false
        StageConfig.debugContents = false
        StageConfig.debugHierarchy = false
        StageConfig.viewportFilter = true
    }

    @Test
    fun frameLaysOutForTheViewportRunsUpdatesAndDrawsParentsFirst() {
        val ticks = mutableListOf<Duration>()
        val root = DrawableContainer(Layout.VERTICAL_CENTER, listOf(Node(Leaf(20f, fill(Colors.BLUE)))), fill(Colors.RED))
        root.update = ElementUpdate { ticks += it }
        // On a 100 x 60 stage the 20 leaf is centred at 40..60 across and 20..40 down, and the
        // root stretches over everything.
        val t = TestStage(root, 100, 60).frame(10.milliseconds).frame(20.milliseconds)
        assertEquals(listOf(10.milliseconds, 20.milliseconds), ticks)
        // The child's blue covers the parent's red, so parents draw first; outside the leaf and in
        // the far corner the root shows.
        assertEquals(BLUE, t.rgb(50, 30))
        assertEquals(RED, t.rgb(35, 30))
        assertEquals(RED, t.rgb(99, 59))
    }

    @Test
    fun nestedClipsNarrowAndRestoreTheScissor() {
        val inner = ScrollBox(ScrollBoxSkin(Duration.ZERO, null, null)).apply { setSizeMode(SizeMode.fixed(Vector2f(50f))) }
        inner.content.element = Leaf(0f, spill(Colors.RED, 0f, 0f, 200f, 200f))
        val after = Leaf(10f, spill(Colors.GREEN, 0f, 60f, 200f, 100f))
        val tail = Leaf(10f, spill(Colors.BLUE, 0f, 150f, 200f, 200f))
        // The 100 clip holds the 50 scroll box above the 10 leaf at 50..60; the tail sits right of
        // the clip.
        val t = TestStage(group(Layout.HORIZONTAL, Clip(100f, inner, after), tail)).frame()
        assertEquals(listOf(RED, 0, 0), listOf(t.rgb(25, 25), t.rgb(75, 25), t.rgb(150, 25)))
        // Red is cut to the inner 50 square; green shows inside the outer clip but not beyond it,
        // so the scissor returned to the outer one; blue shows on both sides of the tail.
        assertEquals(listOf(GREEN, 0), listOf(t.rgb(80, 80), t.rgb(150, 80)))
        assertEquals(listOf(BLUE, BLUE), listOf(t.rgb(50, 175), t.rgb(150, 175)))
        // With the filter off, a zero-size inner clip still leaves green hidden beyond the outer
        // clip and blue shown.
        StageConfig.viewportFilter = false
        val empty = TestStage(group(Layout.HORIZONTAL, Clip(100f, Clip(0f), after), tail)).frame()
        assertEquals(listOf(0, BLUE), listOf(empty.rgb(150, 80), empty.rgb(150, 175)))
    }

    @Test
    fun nodeOutsideItsClipIsDroppedWithItsSubtree() {
        val log = mutableListOf<String>()
        val hidden = Leaf(10f, input = { _, _ -> log += "input" }).apply { update = ElementUpdate { log += "update" } }
        val sub = group(Layout.VERTICAL, hidden).apply { setSizeMode(SizeMode.fixed(Vector2f(20f))) }
        // The sub group sits at 50..70 down, wholly below the 50 clip filled by its first leaf.
        val t = TestStage(group(Layout.VERTICAL, Clip(50f, Leaf(50f), sub))).frame()
        // The point lands on the hidden leaf, yet neither its update nor its input ran.
        t.down(5f, 55f)
        assertEquals(emptyList<String>(), log)
        StageConfig.viewportFilter = false
        // Without the filter the next frame runs the update and the press reaches the leaf.
        t.frame().down(5f, 55f)
        assertEquals(listOf("update", "input"), log)
    }

    @Test
    fun inputReachesEveryHandlerChildrenFirstWithHitTests() {
        val log = mutableListOf<String>()
        val a = Group(Layout.VERTICAL, log("a", log), Leaf(20f, input = log("g", log)))
        val t = TestStage(Group(Layout.VERTICAL, log("root", log), a, Leaf(20f, input = log("b", log)))).frame()
        // Only b, at 20..40 down, contains (10, 30); a and its leaf fill 0..20.
        t.down(10f, 30f)
        // Every handler hears the event whether hit or not, children before their parent and
        // siblings in order.
        assertEquals(listOf("gfalse", "afalse", "btrue", "roottrue"), log)
    }

    @Test
    fun hitTestFollowsRotationAndScale() {
        val hits = mutableListOf<Boolean>()
        val leaf = Leaf(20f, input = { e, c -> hits += c.hasIntersection(e as PointerEvent) }).apply { setViewPort(Vector2f(20f)) }
        // Placed at (100, 100), turned 45 degrees and doubled, the 20 square pivots on its corner
        // into a diamond with corners near (100, 100), (128, 128), (100, 157) and (72, 128).
        val root = Container(Layout.FREE).apply { children += Node(leaf, Transform2f(Vector2f(100f), DegreeFloat(45f), Vector2f(2f))) }
        val t = TestStage(root).frame()
        listOf(100f to 150f, 80f to 128f, 130f to 105f, 115f to 105f).forEach { (x, y) -> t.down(x, y) }
        // The last two points lie inside the unturned 40 square but outside the diamond.
        assertEquals(listOf(true, true, false, false), hits)
    }

    @Test
    fun debugOverlaysOutlineAndHighlightByDepth() {
        val t = TestStage(group(Layout.VERTICAL_CENTER, Leaf(40f)))
        StageConfig.debugViewports = true
        t.frame()
        // Viewport outlines by depth: the root's edge red, the leaf's left edge at 80 green, its
        // inside blank.
        assertEquals(listOf(RED, GREEN, 0), listOf(t.rgb(0, 100), t.rgb(80, 100), t.rgb(100, 100)))
        StageConfig.debugViewports = false
        StageConfig.debugContents = true
        t.frame()
        // The root's content area equals the leaf's box, so only its edge at 80 is outlined.
        assertEquals(listOf(0, RED, 0), listOf(t.rgb(0, 100), t.rgb(80, 100), t.rgb(100, 100)))
        StageConfig.debugContents = false
        StageConfig.debugHierarchy = true
        t.frame(400.milliseconds)
        // After 400 ms the root's whole area is red; after a further 500 ms only the leaf is
        // filled, in green.
        assertEquals(listOf(RED, RED), listOf(t.rgb(50, 50), t.rgb(100, 100)))
        t.frame(500.milliseconds)
        assertEquals(listOf(0, GREEN), listOf(t.rgb(50, 50), t.rgb(100, 100)))
        // Something is drawn just left of the leaf; only alpha is checked.
        assertNotEquals(0, t.renderer.image.getRGB(76, 100) ushr 24)
    }

    @Test
    fun hierarchyReportHasOneLinePerNode() {
        val root = group(Layout.VERTICAL_CENTER, Leaf(40f, h = 20f).apply { tag = "leaf" }).apply { tag = "root" }
        val t = TestStage(root).frame()
        // Children are indented with ' + '; the 40 x 20 leaf is centred at (80, 90) and the root's
        // content size matches it.
        assertEquals(
            "T: root; C: Group; P: (0, 0); S: SizeMode(x=MaxContentOrLayoutDimension, y=MaxContentOrLayoutDimension); V: (200, 200); C: (40, 20)\n" +
                " + T: leaf; C: Leaf; P: (80, 90); S: SizeMode(x=FixedDimension(value=40.0), y=FixedDimension(value=20.0)); V: (40, 20); C: (0, 0)",
            DebugReport.debugHierarchy(t.node),
        )
    }

    @Test
    fun viewBuildsAndHooksAnUpdateRunEveryFrame() {
        val view = object : View {
            override val root = Container(Layout.VERTICAL)
            var total = Duration.ZERO
        }
        TestStage(view.buildAndUpdate { ElementUpdate { total += it } }).frame(10.milliseconds).frame(20.milliseconds)
        // The hooked update adds 10 and 20 ms.
        assertEquals(30.milliseconds, view.total)
        assertSame(view.root, view.build { root.tag = "built" })
        assertEquals("built", view.root.tag)
    }

    @Test
    fun vectorAndScrollBoxGraphicsDrawAtTheElement() {
        val texture = Texture2D(PixelMap(2, 2, IntArray(4) { 0xFFFF0000.toInt() }), TextureConfig(TextureWrap.CLAMP, TextureWrap.CLAMP))
        val graphic = VectorGraphic(SimpleMaterial(texture), GeometryBuilder.texturedQuad(Box2f(Vector2f.ZERO, Vector2f(40f)).toQuad()))
        // The two 40 leaves form a centred row over 60..140 across and 80..120 down.
        val t = TestStage(group(Layout.HORIZONTAL_CENTER, Leaf(40f, VectorDrawer(graphic)), Leaf(40f, ScrollBoxGraphic(Colors.BLUE)))).frame()
        // The textured quad lands on the first leaf's box and not before it.
        assertEquals(listOf(0, RED, RED), listOf(t.rgb(58, 100), t.rgb(62, 82), t.rgb(97, 117)))
        // The scroll box graphic outlines its box: blue on the edges, blank inside and past it.
        assertEquals(listOf(BLUE, BLUE, 0, 0), listOf(t.rgb(103, 100), t.rgb(120, 83), t.rgb(120, 100), t.rgb(143, 100)))
    }

    @Test
    fun shapeHelpers() {
        // Arguments are half-extents: the box spans -2..2 by -1..1.
        assertEquals(Box2f(Vector2f(-2f, -1f), Vector2f(2f, 1f)), boxShape(2f, 1f).getAABBox())
        val moved = (Matrix3f.scale(Vector2f(2f, 1f)) * Matrix3f.translate(Vector2f(5f, 0f))).transform(boxShape(1f, 1f))
        // The -1..1 box doubled across gives -2..2 and moved by 5 gives 3..7, so the left factor
        // applies first.
        assertEquals(Box2f(Vector2f(3f, -1f), Vector2f(7f, 1f)), moved.getAABBox())
        val ellipse = ellipseShape(2f, 1f, 4).vertices
        // Four points start on the x radius and turn through the y radius.
        listOf(Vector2f(2f, 0f), Vector2f(0f, 1f), Vector2f(-2f, 0f), Vector2f(0f, -1f))
            .forEachIndexed { i, v -> assertEquals(0f, v.distTo(ellipse[i]), 1e-5f) }
        assertEquals(2..5, IntRange.betweenInclusive(5, 2))
    }

    @Test
    fun transitionRetargetsFromTheShownValue() {
        val tr = Transition<Float> { a, b, p -> a + (b - a) * p }
        assertEquals(0f, tr.calculate(0f, 1.seconds, Duration.ZERO))
        assertEquals(5f, tr.calculate(10f, 1.seconds, 500.milliseconds))
        // Retargeted from the shown 5: 5 + (20 - 5) x 0.25 = 8.75.
        assertEquals(8.75f, tr.calculate(20f, 1.seconds, 250.milliseconds))
        assertEquals(20f, tr.calculate(20f, 1.seconds, 2.seconds))
        // Past the duration it holds the target; a zero duration jumps straight there.
        assertEquals(-1f, tr.calculate(-1f, Duration.ZERO, Duration.ZERO))
    }

    private companion object {
        /**
         * Compared without alpha; 0 in the checks is a blank pixel.
         */
        const val RED = 0xFF0000
        const val GREEN = 0x00FF00
        const val BLUE = 0x0000FF
    }
}
