/*
 * Measures children for a flow layout. Each child's size comes from its placement, given the
 * viewport, its content dimension and the layout size. The sizes are summed along the flow and
 * maxed across it, then converted to x/y through LayoutSpace.
 */
package fenrador.light_ui.layout.common

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.node.LayoutTarget
import fenrador.light_ui.types.Orientation
import fenrador.math.vector.float32.Vector2f
import kotlin.math.max

class SizeCalculator(children: List<LayoutTarget>, viewportSize: Vector2f, layoutSize: Vector2f, orientation: Orientation) {
    val sizeList = children.map { getSize(it.placement, viewportSize, layoutSize) }
    val maxAlong: Float
    val maxCross: Float
    val size: Vector2f
    companion object {
        fun getSize(childPlacement: ElementPlacement, viewportSize: Vector2f, layoutSize: Vector2f): Vector2f {
            return childPlacement.calculateSize(viewportSize, childPlacement.contentArea.dimension, layoutSize)
        }
    }

    init {
        var along = 0f
        var cross = 0f
        val isHorizontal = orientation == Orientation.HORIZONTAL
        val alongIndex = if (isHorizontal) 0 else 1
        val crossIndex = if (isHorizontal) 1 else 0

        // Example: with horizontal sizes (10,5) and (20,8), along becomes 30 and cross 8, so size
        // is (30,8).
        sizeList.forEach {
            along += it.component(alongIndex)
            cross = max(cross, it.component(crossIndex))
        }

        maxAlong = along
        maxCross = cross
        size = LayoutSpace(maxAlong, maxCross).toScreenSpace(orientation)
    }
}
