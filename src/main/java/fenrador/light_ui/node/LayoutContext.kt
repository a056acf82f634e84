/*
 * Pairs a node with an ElementWithLayout; NodeCollector gathers these in layoutList.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.ElementWithLayout

class LayoutContext(val node:Node, val element:ElementWithLayout) {
}
