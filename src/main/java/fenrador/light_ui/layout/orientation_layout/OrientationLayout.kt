/*
 * Lays out items one after another along a single axis. Two SizeCalculator passes give each item a
 * minimum and a maximum size. Spare viewport space along the main axis is shared out in proportion
 * to how much each item wants to grow, while each item grows on the cross axis on its own. Boxes
 * are stacked from a running corner and then aligned by LayoutHelper.applyLayout using alignMode.
 */
package fenrador.light_ui.layout.orientation_layout

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.layout.common.LayoutHelper
import fenrador.light_ui.layout.common.SizeCalculator
import fenrador.light_ui.node.LayoutTarget
import fenrador.light_ui.types.Orientation
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.AlignMode

class OrientationLayout(val orientation: Orientation, val alignMode: AlignMode) : Layout {

    override fun calculate(placement: ElementPlacement, items: List<LayoutTarget>): Box2f {
        val isHorizontal = orientation == Orientation.HORIZONTAL
        val viewportSize = placement.viewportSize

        fun orientation(input: Vector2f) = input.axisProjection(isHorizontal)
        val crossViewportSize = viewportSize.axisProjection(!isHorizontal)
        // The minimum pass is bounded only by the cross extent of the viewport. The maximum pass
        // gets the full viewport and is also given the minimum pass's cross size.
        val minInfo = SizeCalculator(items, crossViewportSize, Vector2f.ZERO, orientation)
        val maxInfo = SizeCalculator(items, viewportSize, minInfo.size.axisProjection(!isHorizontal), orientation)

        val alongReserve = orientation(Vector2f.ZERO.upper(viewportSize - minInfo.size))
        val alongWant = orientation(Vector2f.ZERO.upper(maxInfo.size - minInfo.size))
        val alongGrow = alongReserve.lower(alongWant)
        // share of the wanted growth along the main axis that actually fits
        val alongGrowFactor = Vector2f(
            if (alongWant.x == 0f) 0f else alongGrow.x / alongWant.x,
            if (alongWant.y == 0f) 0f else alongGrow.y / alongWant.y
        )

        var corner = Vector2f.ZERO
        val areaList = items.mapIndexed { index, _ ->
            val minSize = minInfo.sizeList[index]
            val maxSize = maxInfo.sizeList[index]

            val deltaSize = maxSize - minSize

            val crossReserve = Vector2f.ZERO.upper(viewportSize - minSize)

            // Every item grows by the same fraction of its own wanted growth. With a factor of
            // 0.5, deltas of 20 and 60 become 10 and 30.
            val along = deltaSize * alongGrowFactor
            val cross = deltaSize.lower(crossReserve).axisProjection(!isHorizontal)

            val actualSize = minSize + (cross + along)
            val box = Box2f.byDimension(corner, actualSize)
            // Only the main-axis part of the size moves the corner, so the boxes line up along
            // that axis.
            corner += orientation(actualSize)
            box
        }

        return LayoutHelper.applyLayout(alignMode, areaList, viewportSize, isHorizontal, items)
    }
}
