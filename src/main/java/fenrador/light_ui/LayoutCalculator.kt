/*
 * Runs layout over a prepared list of layout contexts for a given screen size. If the root's
 * viewport size differs from the requested one, every listed element's viewport and content area
 * are reset to zero before the root takes the new size.
 */
package fenrador.light_ui

import fenrador.light_ui.node.LayoutContext
import fenrador.light_ui.node.Node
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

object LayoutCalculator {

	fun calculate(root: Node, layoutList: List<LayoutContext>, viewport: Vector2f) {
		with(root.element.placement) {
			if (this.viewportSize != viewport) {
				layoutList.forEach {
					it.element.placement.viewportSize = Vector2f.ZERO
					it.element.placement.contentArea = Box2f.ZERO
				}

				this.viewportSize = viewport
			}
		}

		// Two rounds, each in reversed then forward order, so each element's invalidateLayout runs
		// four times per call.
		repeat(2) {
			layoutList.asReversed().forEach {
				calculateLayoutUp(it)
			}
			layoutList.forEach {
				calculateLayoutUp(it)
			}
		}
	}

	private fun calculateLayoutUp(context: LayoutContext): LayoutContext {
		context.element.invalidateLayout()
		return context
	}
}
