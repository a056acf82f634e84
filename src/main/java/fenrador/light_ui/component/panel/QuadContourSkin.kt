/*
 * Outline color, line thickness and grow amount for a quad's border.
 */
package fenrador.light_ui.component.panel

import fenrador.math.color.Color

data class QuadContourSkin(val color: Color, val thick: Float, val grow: Float)
