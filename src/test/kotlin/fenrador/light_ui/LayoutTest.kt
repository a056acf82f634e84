/*
 * Checks layouts by putting empty leaves of chosen size modes into a Container, running one frame
 * of a 200x200 TestStage and comparing each child's position and viewport size with worked
 * numbers. layOut hands back the stage so a test can place nodes, run more frames or read the
 * root's content area; one test checks the size rule on ElementPlacement directly.
 */
package fenrador.light_ui

import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.element.Container
import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.element.Empty
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.layout.common.LayoutHelper
import fenrador.light_ui.layout.orientation_layout.OrientationLayout
import fenrador.light_ui.node.Node
import fenrador.light_ui.types.Orientation
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.Align
import fenrador.renderer.misc.AlignMode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class LayoutTest {
    private fun v(x: Float, y: Float) = Vector2f(x, y)
    private fun fixed(w: Float, h: Float) = SizeMode.fixed(v(w, h))
    /**
     * An Empty draws and handles nothing, so only its size mode matters.
     */
    private fun leaf(mode: SizeMode) = Node(Empty().apply { setSizeMode(mode) })
    private fun group(layout: Layout, vararg kids: Node) = Container(layout).apply { children += kids }

    /** Lays [kids] out under [layout] in a 200x200 stage. */
    private fun layOut(layout: Layout, vararg kids: Node) = TestStage(group(layout, *kids)).frame()

    /** Checks each node's area as (x, y, width, height). */
    private fun assertAreas(expected: List<List<Float>>, nodes: List<Node>) {
        val actual = nodes.map { listOf(it.transform.position.x, it.transform.position.y, it.placement.viewportSize.x, it.placement.viewportSize.y) }
        // Each value may differ by up to 0.01.
        expected.zip(actual).forEach { (e, a) -> e.zip(a).forEach { assertEquals(it.first, it.second, 0.01f, "$expected != $actual") } }
    }

    @Test
    fun verticalCentreStacksAndCentresChildren() {
        val kids = listOf(leaf(fixed(40f, 20f)), leaf(fixed(60f, 30f)))
        layOut(Layout.VERTICAL_CENTER, *kids.toTypedArray())
        // The pair is 50 high, so it starts at (200 - 50) / 2 = 75; each is centred across: (200 -
        // 40) / 2 = 80 and (200 - 60) / 2 = 70.
        assertAreas(listOf(listOf(80f, 75f, 40f, 20f), listOf(70f, 95f, 60f, 30f)), kids)
    }

    @Test
    fun sizeModesGiveTheOuterSizeWithBorders() {
        val p = ElementPlacement(SizeMode.content).apply { borders = SideIndents(1f, 2f, 3f, 4f) }
        // The borders add 4 across and 6 down, so content is (14, 26); max takes max(14, 100) and
        // max(26, 5), layout max(14, 50) and max(26, 5).
        fun size(mode: SizeMode) = p.apply { sizeMode = mode }.calculateSize(v(100f, 5f), v(10f, 20f), v(50f, 5f))
        assertEquals(v(14f, 26f), size(SizeMode.content))
        assertEquals(v(100f, 5f), size(SizeMode.view))
        assertEquals(v(100f, 26f), size(SizeMode.max))
        assertEquals(v(50f, 26f), size(SizeMode.layout))
        assertEquals(v(7f, 8f), size(fixed(7f, 8f)))
    }

    @Test
    fun horizontalGrowsChildrenIntoFreeSpaceByTheirSizeMode() {
        val content = { mode: SizeMode -> Node(group(Layout.VERTICAL, leaf(fixed(10f, 10f))).apply { setSizeMode(mode) }) }
        val kids = listOf(leaf(fixed(40f, 50f)), leaf(SizeMode.view), leaf(SizeMode.max), content(SizeMode.layout), content(SizeMode.content))
        // After the fixed 40 and the two 10-wide groups, the 140 left is split evenly between the
        // view and max leaves; down the cross axis all but the fixed leaf and the content group
        // stretch to 200.
        layOut(Layout.HORIZONTAL, *kids.toTypedArray())
        assertAreas(
            listOf(
                listOf(0f, 0f, 40f, 50f), listOf(40f, 0f, 70f, 200f), listOf(110f, 0f, 70f, 200f),
                listOf(180f, 0f, 10f, 200f), listOf(190f, 0f, 10f, 10f),
            ),
            kids,
        )
    }

    @Test
    fun alignEndPlacesTheGroupAndEachItemAtTheFarSide() {
        val kids = listOf(leaf(fixed(40f, 20f)), leaf(fixed(60f, 30f)))
        val t = layOut(OrientationLayout(Orientation.HORIZONTAL, AlignMode(Align.END, Align.END)), *kids.toTypedArray())
        // The row is 100 by 30, so it starts at 200 - 100; each item sits at the bottom, at 200 -
        // 20 and 200 - 30, and the content area bounds them.
        assertAreas(listOf(listOf(100f, 180f, 40f, 20f), listOf(140f, 170f, 60f, 30f)), kids)
        assertEquals(Box2f(v(100f, 170f), v(200f, 200f)), t.node.placement.contentArea)
    }

    @Test
    fun overflowingChildrenKeepTheirMinimumSize() {
        val kids = listOf(leaf(fixed(150f, 10f)), leaf(SizeMode.view), leaf(fixed(150f, 10f)))
        layOut(Layout.HORIZONTAL, *kids.toTypedArray())
        // Nothing shrinks: the view leaf gets 0 width and the last leaf starts at 150 and runs to
        // 300.
        assertAreas(listOf(listOf(0f, 0f, 150f, 10f), listOf(150f, 0f, 0f, 200f), listOf(150f, 0f, 150f, 10f)), kids)
    }

    @Test
    fun tableStretchesCellsToTheViewportAndAlignsItemsInThem() {
        val kids = listOf(leaf(fixed(20f, 20f)), leaf(SizeMode.view))
        layOut(Layout.TABLE_1xN, *kids.toTypedArray())
        // The fixed leaf's row takes its 20 height and centres it at (200 - 20) / 2 = 90; the view
        // leaf fills the other 180.
        assertAreas(listOf(listOf(90f, 0f, 20f, 20f), listOf(0f, 20f, 200f, 180f)), kids)
    }

    @Test
    fun tableFillsRowsOrColumnsFirstWithAShortLastRow() {
        val across = List(3) { leaf(SizeMode.view) }
        layOut(Layout.TABLE_2xN, *across.toTypedArray())
        // Two per row: the third starts a second row.
        assertAreas(listOf(listOf(0f, 0f, 100f, 100f), listOf(100f, 0f, 100f, 100f), listOf(0f, 100f, 100f, 100f)), across)
        val down = List(3) { leaf(SizeMode.view) }
        layOut(Layout.TABLE_Nx2, *down.toTypedArray())
        // Two per column: the third starts a second column.
        assertAreas(listOf(listOf(0f, 0f, 100f, 100f), listOf(0f, 100f, 100f, 100f), listOf(100f, 0f, 100f, 100f)), down)
    }

    @Test
    fun freeLayoutKeepsGivenPlaces() {
        val kids = listOf(leaf(SizeMode.view), Node(group(Layout.VERTICAL)))
        // The first frame for a new viewport resets cached sizes; places given after it stay.
        val t = layOut(Layout.FREE, *kids.toTypedArray())
        kids[0].setPlace(Box2f(v(10f, 20f), v(50f, 60f)))
        kids[1].setPlace(Box2f(v(100f, 100f), v(130f, 150f)))
        t.frame()
        // Sizes come from the given boxes, 50 - 10 by 60 - 20 and 30 by 50 for the empty group; a
        // free layout leaves the content area zero.
        assertAreas(listOf(listOf(10f, 20f, 40f, 40f), listOf(100f, 100f, 30f, 50f)), kids)
        assertEquals(Box2f.ZERO, t.node.placement.contentArea)
    }

    @Test
    fun setPlaceListRejectsMismatchedLists() {
        // One node and no boxes must throw.
        assertThrows(Exception::class.java) { LayoutHelper.setPlaceList(listOf(Node()), emptyList()) }
    }
}
