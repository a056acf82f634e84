/*
 * Holds one list per pass plus a maxDepth counter; clear empties every list and zeroes maxDepth so
 * one collector can be reused.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.ElementUpdate
import fenrador.misc.Either

class NodeCollector {
    var maxDepth: Int = 0
    val layoutList = mutableListOf<LayoutContext>()
    val elementList = mutableListOf<ElementContext>()
    /**
     * Viewport and draw contexts share one list, so their relative order is kept.
     */
    val renderList = mutableListOf<Either<ViewPortContext, DrawContext>>()
    val inputList = mutableListOf<InputContext>()
    val updateList = mutableListOf<ElementUpdate>()
    fun clear() {
        maxDepth = 0
        layoutList.clear()
        elementList.clear()
        renderList.clear()
        inputList.clear()
        updateList.clear()
    }
}
