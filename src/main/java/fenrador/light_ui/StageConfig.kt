/*
 * Holds the global debug switches and the palette that the overlay uses to tint elements by depth.
 */
package fenrador.light_ui

import fenrador.math.color.ColorCode
import fenrador.math.color.Colors

object StageConfig {
	var debugContents = false
	var debugViewports = false
	var debugHierarchy = false

	var viewportFilter = true

	val COLORS = listOf<ColorCode>(
		Colors.RED, Colors.GREEN, Colors.BLUE, Colors.YELLOW, Colors.CYAN, Colors.FUCHSIA
	)
}
