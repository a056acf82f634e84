/*
 * Fill color for a quad, plus how far its shape grows.
 */
package fenrador.light_ui.component.panel

import fenrador.math.color.Color

data class QuadBodySkin(val color: Color, val grow: Float)
