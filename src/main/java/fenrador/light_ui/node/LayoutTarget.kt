/*
 * Exposes a placement and accepts an area to occupy through setPlace.
 */
package fenrador.light_ui.node

import fenrador.light_ui.element.ElementPlacement
import fenrador.math.axis_aligned.float32.Box2f

interface LayoutTarget {
    val placement: ElementPlacement

    fun setPlace(area: Box2f)
}
