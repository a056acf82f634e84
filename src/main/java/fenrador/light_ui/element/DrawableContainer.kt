/*
 * A container with its own drawer, seeded once with the given children.
 */
package fenrador.light_ui.element

import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node

class DrawableContainer(layout: Layout, children: List<Node>, override val drawer: ElementDrawer) : Container(layout) {
    init {
        this.children.addAll(children)
    }
}
