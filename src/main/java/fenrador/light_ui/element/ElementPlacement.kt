package fenrador.light_ui.element

import fenrador.light_ui.component.misc.SideIndents
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

class ElementPlacement(var sizeMode: SizeMode) {
    /**
     * Inner size given by the parent's layout, borders excluded.
     */
    var viewportSize = Vector2f.ZERO
    var contentArea = Box2f.ZERO
    var borders = SideIndents.ZERO

    /**
     * The outer size, borders included, that the element asks for when a layout offers
     * viewportSize and wants its children to share layoutSize.
     */
    fun calculateSize(viewportSize: Vector2f, contentSize: Vector2f, layoutSize: Vector2f): Vector2f {
        val content = contentSize + borders.size
        return Vector2f(
            sizeMode.x.calculate(viewportSize.x, content.x, layoutSize.x),
            sizeMode.y.calculate(viewportSize.y, content.y, layoutSize.y),
        )
    }
}
