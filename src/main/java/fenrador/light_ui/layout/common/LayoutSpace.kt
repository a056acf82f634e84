/*
 * Holds along/cross extents and maps them to x/y: VERTICAL puts along on y, otherwise on x.
 */
package fenrador.light_ui.layout.common

import fenrador.light_ui.types.Orientation
import fenrador.math.vector.float32.Vector2f

class LayoutSpace(val along:Float, val cross:Float) {
    fun toScreenSpace(orientation: Orientation) : Vector2f {
        return if (orientation == Orientation.VERTICAL) Vector2f(cross, along) else Vector2f(along, cross)
    }
}
