/*
 * Builds a text dump of a node tree with one line per node: tag, class, rounded position, size
 * mode, viewport size and content size. The lines are joined by newlines. The private overload
 * recurses depth-first into AbstractContainer children and prefixes " + " once for each level of
 * depth.
 */
package fenrador.light_ui

import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.node.Node
import fenrador.misc.format.FormatType

object DebugReport {

	fun debugHierarchy(node: Node): String {
		return debugHierarchy(node, 0).joinToString("\n")
	}

	private fun debugHierarchy(node: Node, depth: Int = 0): List<String> {
		val offset = (0 until depth).joinToString("") { " + " }
		val report = offset + listOf(
			"T: " + node.element.tag,
			"C: " + node.element::class.simpleName,
			"P: " + node.transform.position.roundToVector2i().format(FormatType.SHORT),
			"S: " + node.placement.sizeMode,
			"V: " + node.placement.viewportSize.roundToVector2i().format(FormatType.SHORT),
			"C: " + node.placement.contentArea.dimension.roundToVector2i().format(FormatType.SHORT),
		).joinToString("; ")

		// Each node's line comes before the lines of its children, so the output reads in
		// pre-order.
		val result = mutableListOf(report)
		(node.element as? AbstractContainer)?.children?.map { child ->
			result.addAll(debugHierarchy(child, depth + 1))
		}
		return result
	}
}
