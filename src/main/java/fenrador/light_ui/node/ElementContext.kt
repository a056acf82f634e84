/*
 * Holds an element with its world matrix and depth, gaining size and shapes from AbstractContext.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.Element
import fenrador.math.quad_matrix.float32.Matrix3f

class ElementContext(
    override val element: Element,
    override val worldMatrix: Matrix3f,
    override val depth: Int
) : AbstractContext {

}
