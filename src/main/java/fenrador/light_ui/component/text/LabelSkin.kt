/*
 * Holds a label's look: font, text colour, optional background quad, border indents built from 5f,
 * and a flag for drawing text metrics.
 */
package fenrador.light_ui.component.text

import fenrador.font.FontReference
import fenrador.light_ui.component.misc.SideIndents
import fenrador.light_ui.component.panel.QuadSkin
import fenrador.math.color.Color

data class LabelSkin(val font: FontReference, val color: Color, val back:QuadSkin?, val borders: SideIndents = SideIndents(5f), val drawTextMetrics: Boolean = false)
