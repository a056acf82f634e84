/*
 * Stand-in for the engine's math library (not served by any registry): interpolation.
 */
package fenrador.math.interpolation.float32

import fenrador.math.color.Color
import fenrador.math.vector.float32.Vector2f

val linearInterpolatef: (Float, Float, Float) -> Float = { a, b, t -> a + (b - a) * t }

object InterpolationFloat {
    fun color(a: Color, b: Color, t: Float, interpolator: (Float, Float, Float) -> Float) = Color(
        interpolator(a.r, b.r, t),
        interpolator(a.g, b.g, t),
        interpolator(a.b, b.b, t),
        interpolator(a.a, b.a, t),
    )

    fun vector2(a: Vector2f, b: Vector2f, t: Float) = a + (b - a) * t
}
