/*
 * Computes a node's integer clip box on screen. Only the local origin is mapped through the world
 * matrix, and a box of the node's viewport size is placed at that point. Scale or rotation in the
 * matrix therefore leaves the box size unchanged.
 */
package fenrador.light_ui

import fenrador.light_ui.node.Node
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f

object NodeViewport {

	fun getVisualArea(node: Node, worldMatrix: Matrix3f): Box2i? {
		val pivot = worldMatrix.transform(Vector2f.ZERO)
		return Box2f.byDimension(pivot, node.element.placement.viewportSize).toBox2i()
	}
}
