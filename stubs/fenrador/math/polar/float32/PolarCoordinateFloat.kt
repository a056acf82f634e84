/*
 * Stand-in for the engine's math library (not served by any registry): polar coordinates.
 */
package fenrador.math.polar.float32

import fenrador.math.angle.float32.RadianFloat
import fenrador.math.vector.float32.Vector2f
import kotlin.math.cos
import kotlin.math.sin

data class PolarCoordinateFloat(val radius: Float, val angle: RadianFloat) {
    fun toDecart() = Vector2f(radius * cos(angle.value), radius * sin(angle.value))
}
