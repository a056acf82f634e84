/*
 * Arranges items in a grid of rowSize cells per row, with rows running along rowOrientation. It
 * first measures each item, then sizes every column and row from those measurements, then spreads
 * spare viewport space across each line, and finally places each element inside its cell. These
 * passes share the cells' size fields and add into them with +=, so they must run once each and in
 * this order.
 */
package fenrador.light_ui.layout.table_layout

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.layout.common.LayoutHelper
import fenrador.light_ui.layout.common.SizeCalculator
import fenrador.light_ui.node.LayoutTarget
import fenrador.light_ui.types.Orientation
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.ceilToInt
import fenrador.renderer.misc.AlignMode

/**
 *   Stretching cells to fit viewport.
 *   Element in cells layout with align mode.
 *
 */
class TableLayout(
    val rowOrientation: Orientation,
    val rowSize: Int = 1,
    val alignMode: AlignMode = AlignMode.CENTER_CENTER,
) : Layout {

    override fun calculate(placement: ElementPlacement, items: List<LayoutTarget>): Box2f {
        val table =
            TableBuilder(
                columnsAmount = rowSize,
                rowsAmount = ceilToInt(items.size / rowSize.toFloat()),
                items = items,
            )

        val currentAxis = rowOrientation == Orientation.HORIZONTAL
        val orthAxis = rowOrientation == Orientation.VERTICAL

        val viewportSize = placement.viewportSize
        // Min size is measured against a zero viewport and max against the real viewport; every
        // later pass combines only these two per-cell values.
        calculateElementMinMax(table, viewportSize)
        // Columns supply the currentAxis part of minCellSize and rows the orthAxis part; repeating
        // a pass would double that part.
        calculateMinCellSize(table.allColumns, currentAxis)
        calculateMinCellSize(table.allRows, orthAxis)
        calculateMaxCellSize(table.allColumns, currentAxis)
        calculateMaxCellSize(table.allRows, orthAxis)

        // Rows are summed along currentAxis, across their columns, and columns along orthAxis,
        // which gives each cell its actual size on both axes.
        for (row in table.allRows) {
            calculateActualSize(row, viewportSize, currentAxis)
        }

        for (column in table.allColumns) {
            calculateActualSize(column, viewportSize, orthAxis)
        }

        placeAll(table, alignMode, rowOrientation)

        // Areas are read in cell-array order, one per item, so any cells past items.size are
        // dropped.
        val areaList = table.cellsMap.array.subList(0, items.size).map { it.actualArea }

        return LayoutHelper.applyLayout(alignMode, areaList, viewportSize, null, items)
    }


    private fun calculateElementMinMax(table: TableBuilder, viewportSize: Vector2f) {
        table.cellsMap.forEach { cell ->
            cell.target?.let { target ->
                cell.minElementSize = SizeCalculator.getSize(target.placement, Vector2f.ZERO, Vector2f.ZERO)
                cell.maxElementSize = SizeCalculator.getSize(target.placement, viewportSize, Vector2f.ZERO)
            }
        }
    }

    /**
     * Each cell in a group gets the group's largest min element size on the given axis, floored at
     * ZERO; an empty group gives ZERO.
     */
    private fun calculateMinCellSize(groupList: List<List<TableCellBuilder>>, useXAxis: Boolean) {
        groupList.forEach { group ->
            val minSizeColumn = group.map { it.minElementSize }
                .reduceOrNull { a, b ->
                    Vector2f.ZERO.upper(a.upper(b))
                } ?: Vector2f.ZERO

            group.forEach { cell ->
                cell.minCellSize += minSizeColumn.axisProjection(useXAxis)
            }
        }
    }

    private fun calculateMaxCellSize(groupList: List<List<TableCellBuilder>>, useXAxis: Boolean) {
        groupList.forEach { group ->
            val maxSizeColumn = group.map { it.maxElementSize }
                .reduceOrNull { a, b ->
                    Vector2f.ZERO.upper(a.upper(b))
                } ?: Vector2f.ZERO


            group.forEach { cell ->
                cell.maxCellSize += maxSizeColumn.axisProjection(useXAxis)
            }
        }
    }

    /**
     * Interpolates every cell between its min and max by one shared factor. Example: mins sum to
     * 100, maxes to 300 and the viewport is 200, so 200 is wanted and 100 is available; the factor
     * is 0.5, and a cell with min 40 and max 140 gets 90.
     */
    private fun calculateActualSize(row: List<TableCellBuilder>, viewportSize: Vector2f, currentAxis: Boolean) {
        val minRowWidth = row.map { it.minCellSize.axisProjection(currentAxis) }.reduceOrNull { a, b -> a + b } ?: Vector2f.ZERO
        val maxRowWidth = row.map { it.maxCellSize.axisProjection(currentAxis) }.reduceOrNull { a, b -> a + b } ?: Vector2f.ZERO

        val wantDelta = Vector2f.ZERO.upper(maxRowWidth - minRowWidth).axisProjection(currentAxis)
        // If the viewport is smaller than the summed minimums, the available space clamps to zero
        // and every cell stays at its min.
        val actualDelta = Vector2f.ZERO.upper(wantDelta.lower(viewportSize - minRowWidth)).axisProjection(currentAxis)
        var deltaFactor = actualDelta / wantDelta

        // When a wanted component is zero, the division gives NaN, so the factor is set to 0.
        if (deltaFactor.x.isInfinite() || deltaFactor.x.isNaN()) {
            deltaFactor = Vector2f(0f, deltaFactor.y)
        }

        if (deltaFactor.y.isInfinite() || deltaFactor.y.isNaN()) {
            deltaFactor = Vector2f(deltaFactor.x, 0f)
        }

        row.forEach { cell ->
            cell.actualCellSize += (cell.minCellSize + (cell.maxCellSize - cell.minCellSize) * deltaFactor).axisProjection(currentAxis)
        }

    }

    private fun placeAll(table: TableBuilder, alignMode: AlignMode, rowOrientation: Orientation) {
        val currentAxis = rowOrientation == Orientation.HORIZONTAL
        val orthAxis = rowOrientation == Orientation.VERTICAL

        var rowOffset: Vector2f = Vector2f.ZERO

        for (row in table.allRows) {
            var columnOffset: Vector2f = Vector2f.ZERO

            row.forEach { cell ->

                val elementSize = cell.target?.let { target ->
                    val size = target.placement.calculateSize(cell.actualCellSize, target.placement.contentArea.dimension, cell.actualCellSize)
                    // The element is capped at the max size it was measured at; an empty cell
                    // fills the whole cell.
                    size.lower(cell.maxElementSize)
                } ?: cell.actualCellSize

                // This offset positions the element inside its cell according to alignMode.
                val elementAlignOffset = alignMode.getPosition(cell.actualCellSize, elementSize)
                val area = Box2f.byDimension((rowOffset + columnOffset) + elementAlignOffset, elementSize)

                cell.actualArea = area
                columnOffset += cell.actualCellSize.axisProjection(currentAxis)
            }
            // The row advances by its first cell's size alone; an empty row adds nothing.
            rowOffset += row.firstOrNull()?.actualCellSize?.axisProjection(orthAxis) ?: Vector2f.ZERO
        }
    }
}
