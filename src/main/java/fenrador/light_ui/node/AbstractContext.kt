/*
 * Gives each element context a size and its full and content areas as quads, each corner carried
 * into world space through worldMatrix.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.Element
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.toQuad
import fenrador.math.vector.float32.Vector2f

interface AbstractContext {
    val element: Element
    /**
     * Maps element-local points to world coordinates for both shape properties.
     */
    val worldMatrix: Matrix3f
    val depth: Int
    val size: Vector2f get() = element.placement.viewportSize

    /**
     *  Full element area
     */
    val worldShape get() = Box2f(Vector2f.ZERO, element.placement.viewportSize).toQuad().convert { worldMatrix.transform(it) }

    /**
     *  Element area without borders
     */
    val contentShape get() = element.placement.contentArea.toQuad().convert { worldMatrix.transform(it) }

}
