/*
 * Bundles a node with a drawer, world matrix and depth; element is read from the node once, at
 * construction.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementDrawer
import fenrador.math.quad_matrix.float32.Matrix3f

class DrawContext(val node: Node, val drawer:ElementDrawer, override val worldMatrix:Matrix3f, override val depth:Int) : AbstractContext {
    override val element: Element = node.element
}
