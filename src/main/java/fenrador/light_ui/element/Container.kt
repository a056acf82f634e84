/*
 * A growable child list sized to the larger of its content and the layout's share.
 */
package fenrador.light_ui.element

import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node

open class Container(override val layout: Layout) : AbstractElement(SizeMode.layout), AbstractContainer {
    override val children: MutableList<Node> = mutableListOf()
}
