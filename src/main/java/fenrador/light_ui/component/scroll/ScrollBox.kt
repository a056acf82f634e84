/*
 * Scrolls a content node inside the viewport by pointer drag, with optional skinned layers behind
 * and in front of it. Drag moves add up in candidateOffset and may overshoot the scroll range.
 * Releasing the drag clamps that offset into the range from getArea, and update then eases the
 * content's transform toward it over the skin's scrollReverseTime. Content size and borders are
 * read from its placement each time, so the range follows the content as it changes.
 */
package fenrador.light_ui.component.scroll

import fenrador.light_ui.component.misc.DragWithPointer
import fenrador.light_ui.component.panel.QuadGraphic
import fenrador.light_ui.component.text.SkinnedElement
import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.element.DrawableContainer
import fenrador.light_ui.element.ElementUpdate
import fenrador.light_ui.element.ElementViewport
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.layout.ScrollLayout
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.Transition
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.interpolation.float32.InterpolationFloat
import fenrador.math.vector.float32.Vector2f
import kotlin.time.Duration

class ScrollBox(skin: ScrollBoxSkin = SkinProvider.skin.scrollBox) : SkinnedElement<ScrollBoxSkin>(skin, SizeMode.view), AbstractContainer, ElementViewport, ElementUpdate {
    val content = Node()
    private val back = Node()
    private val front = Node()

    override val layout: Layout = ScrollLayout()
    /**
     * The children are listed in the order back, content, front.
     */
    override val children: List<Node> = listOf(back, content, front)
    override val input = DragWithPointer(placement, { value ->
        onMove(value)
    }, {
        onStop()
    })

    private var candidateOffset = Vector2f.ZERO

    override var update: ElementUpdate? = this

    private val transition = Transition { from: Vector2f, to: Vector2f, process: Float ->
        InterpolationFloat.vector2(from, to, process)
    }

    init {
        // A null front or back in the new skin leaves that node's current element as it is.
        skinChanged.then { newSkin ->
            newSkin.front?.let {
                front.element = DrawableContainer(Layout.DEFAULT, emptyList(), QuadGraphic(it))
            }
            newSkin.back?.let {
                back.element = DrawableContainer(Layout.DEFAULT, emptyList(), QuadGraphic(it))
            }
            onMove(Vector2f.ZERO)
        }
        // Fires the handler above for the initial skin.
        skinChanged.set(skin)
    }

    private fun onMove(value: Vector2f) {
        val area = getArea()
        // A zero dimension locks that axis: with a content-to-viewport range of width 0, only the
        // vertical part of the drag is kept. If both dimensions are zero, the x test wins, so the
        // vertical part is kept.
        val delta = if (area.dimension.x == 0f) value.yAxis else if (area.dimension.y == 0f) value.xAxis else value
        if (delta != Vector2f.ZERO) {
            candidateOffset = candidateOffset + delta
            // The transition is called with zero durations while dragging.
            transition.calculate(candidateOffset, Duration.ZERO, Duration.ZERO)
        }
    }

    private fun onStop() {
        val area = getArea()
        // Overscroll from the drag is cut back to the allowed range here; update then animates the
        // content back.
        candidateOffset = candidateOffset.clamp(area.min, area.max)
    }

    override fun update(tick: Duration) {
        val contentPlacement = content.element.placement
        val targetOffset = transition.calculate(candidateOffset, skin.scrollReverseTime, tick)
        // The content borders' left-top corner is added so that the offset is measured from where
        // the content's own borders place it.
        val nextPosition = targetOffset + contentPlacement.borders.leftTop
        content.transform = content.transform.copy(nextPosition)
    }

    private fun getArea(): Box2f {
        val contentPlacement = content.element.placement
        val contentSize = contentPlacement.contentArea.dimension + contentPlacement.borders.size
        // The range is the componentwise minimum of zero and the viewport size minus the content
        // size. For example, a viewport of 200x100 and content of 200x300 give a range from
        // (0,-200) to (0,0), so the content can only move up, by at most 200.
        val maxOffset = Vector2f.ZERO.lower(placement.viewportSize - contentSize)
        return Box2f(maxOffset, Vector2f.ZERO)
    }

}
