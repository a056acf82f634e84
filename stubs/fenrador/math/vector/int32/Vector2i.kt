/*
 * Stand-in for the engine's math library (not served by any registry): a 2D int vector.
 */
package fenrador.math.vector.int32

import fenrador.math.vector.float32.Vector2f
import fenrador.misc.format.FormatType

data class Vector2i(val x: Int, val y: Int) {
    fun toVector2f() = Vector2f(x.toFloat(), y.toFloat())

    fun format(type: FormatType) = when (type) {
        FormatType.SHORT -> "($x, $y)"
    }
}
