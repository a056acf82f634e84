/*
 * Holds the target of one table cell, which is null for an empty cell, along with mutable size and
 * area fields used during layout.
 */
package fenrador.light_ui.layout.table_layout

import fenrador.light_ui.node.LayoutTarget
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

class TableCellBuilder(val target: LayoutTarget?) {

    //TODO: not save, just buffer
    var minElementSize = Vector2f.ZERO
    /**
     * Element sizes are kept apart from the cell sizes below.
     */
    var maxElementSize = Vector2f.ZERO

    var actualCellSize = Vector2f.ZERO
    var actualArea = Box2f.ZERO
    var minCellSize = Vector2f.ZERO
    var maxCellSize = Vector2f.ZERO
}
