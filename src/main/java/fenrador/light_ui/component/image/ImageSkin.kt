/*
 * Skin for Image: borders are copied into placement, and back is an optional background quad.
 */
package fenrador.light_ui.component.image

import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.component.panel.QuadSkin

data class ImageSkin(
	val borders:SideIndents,
	val back:QuadSkin?
)
