/*
 * Tests pointer events against a node's full element area: a quad from the origin to the viewport
 * size, mapped by worldMatrix.
 */
package fenrador.light_ui.node

import fenrador.input.PointerEvent
import fenrador.light_ui.element.ElementInput
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.intersection.float32.Intersection2Float
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.toQuad
import fenrador.math.vector.float32.Vector2f

class InputContext(val node: Node, val input:ElementInput, val worldMatrix: Matrix3f) {

    /**
     *  Full element area
     */
    val worldShape get() = Box2f(Vector2f.ZERO, node.element.placement.viewportSize).toQuad().convert { worldMatrix.transform(it) }

    /**
     * Rebuilds worldShape on each call, so it follows the element's current placement; true when
     * the event position lies in that polygon.
     */
    fun hasIntersection(event: PointerEvent) :Boolean{
        return Intersection2Float.hasPointWithPolygon(event.position, worldShape)
    }
}
