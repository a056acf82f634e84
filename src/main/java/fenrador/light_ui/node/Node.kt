/*
 * Holds an element and its 2D transform; as a layout target it turns an area into a position and a
 * viewport size, both inset by the element's borders.
 */
package fenrador.light_ui.node

import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.element.Empty
import fenrador.light_ui.element.setViewPort
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.transform.float32.Transform2f
import fenrador.math.vector.float32.Vector2f
import kotlinx.serialization.Serializable

@Serializable
class Node(var element: Element = Empty(), var transform: Transform2f = Transform2f.ZERO) : LayoutTarget {
    override val placement: ElementPlacement get() = element.placement

    /**
     * Example: area min (10,20), dimension 100x50, borders leftTop (2,3), size 4x6: position
     * (12,23), viewport dimension 96x44; the transform is replaced, not adjusted.
     */
    override fun setPlace(area: Box2f) {
        val borders: SideIndents = element.placement.borders
        transform = Transform2f(area.min + borders.leftTop)
        element.setViewPort(Vector2f.ZERO upper (area.dimension - borders.size))
    }

    /**
     * Keeps the rest of the transform; repeated calls add up.
     */
    fun setPosition(offset: Vector2f) {
        transform = transform.copy(position = transform.position + offset)
    }
}
