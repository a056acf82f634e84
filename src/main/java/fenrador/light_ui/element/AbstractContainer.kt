/*
 * Laying out asks the layout to place the children within the placement and stores the area they
 * cover.
 */
package fenrador.light_ui.element

import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node

interface AbstractContainer : ElementWithLayout {
    val layout: Layout
    val children: List<Node>

    override fun invalidateLayout() {
        placement.contentArea = layout.calculate(placement, children)
    }
}
