/*
 * Holds the window colors, title text style, fixed title bar height and content border indents.
 */
package fenrador.light_ui.component.window

import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.component.text.LabelSkin
import fenrador.math.color.Color

data class WindowSkin(
	val bodyColor:Color,
	val titleColor:Color,
	val titleText:LabelSkin,
	val titleHeight:Float,
	val contentBorder:SideIndents,
)
