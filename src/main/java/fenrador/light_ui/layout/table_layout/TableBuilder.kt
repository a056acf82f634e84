/*
 * Builds a grid of TableCellBuilder cells, columnsAmount by rowsAmount, filled from items in the
 * order given by ArrayAccessND.index2D. The grid can be read back as columns or as rows. Grid
 * cells past the end of items get a null target.
 */
package fenrador.light_ui.layout.table_layout

import fenrador.light_ui.node.LayoutTarget
import fenrador.math.array.ArrayAccessND
import fenrador.math.array.CustomMap2D
import fenrador.math.vector.int32.Vector2i

class TableBuilder(val columnsAmount: Int, val rowsAmount: Int, items: List<LayoutTarget>) {
    val dimension = Vector2i(columnsAmount, rowsAmount)
    val cellsMap = CustomMap2D.createByXY(dimension) {
        val index = ArrayAccessND.index2D(dimension, it)
        val target = items.getOrNull(index)
        TableCellBuilder(target)
    }

    /**
     * This list is rebuilt on every read and is not cached.
     */
    val allColumns: List<List<TableCellBuilder>> get() {
        return (0..<columnsAmount).map {
            getColumn(it)
        }
    }

    val allRows: List<List<TableCellBuilder>> get() {
        return (0..<rowsAmount).map {
            getRow(it)
        }
    }


    /**
     * Walks every row at a fixed column. mapNotNull drops any position where cellsMap.getOrNull
     * returns null.
     */
    fun getColumn(columnIndex: Int): List<TableCellBuilder> {
        return (0..<rowsAmount).mapNotNull { rowIndex ->
            cellsMap.getOrNull(Vector2i(columnIndex, rowIndex))
        }
    }

    fun getRow(rowIndex: Int): List<TableCellBuilder> {
        return (0..<columnsAmount).mapNotNull { columnIndex ->
            cellsMap.getOrNull(Vector2i(columnIndex, rowIndex))
        }
    }
}
