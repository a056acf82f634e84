/*
 * Stand-in for the engine's math library (not served by any registry): an axis-aligned float box.
 */
package fenrador.math.axis_aligned.float32

import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.int32.Vector2i
import kotlin.math.roundToInt

data class Box2f(val min: Vector2f, val max: Vector2f) {
    companion object {
        val ZERO = Box2f(Vector2f.ZERO, Vector2f.ZERO)

        fun byDimension(position: Vector2f, dimension: Vector2f) = Box2f(position, position + dimension)

        fun byRadius(center: Vector2f, radius: Vector2f) = Box2f(center - radius, center + radius)

        fun byCorners(a: Vector2f, b: Vector2f) = Box2f(a.lower(b), a.upper(b))
    }

    val dimension get() = max - min
    val center get() = (min + max) / 2f

    fun isInside(point: Vector2f) = point.greaterOrEq(min) && point.lessOrEq(max)

    /** Rounds the corners to whole pixels; a box without area gives null. */
    fun toBox2i(): Box2i? {
        val result = Box2i(Vector2i(min.x.roundToInt(), min.y.roundToInt()), Vector2i(max.x.roundToInt(), max.y.roundToInt()))
        return if (result.max.x > result.min.x && result.max.y > result.min.y) result else null
    }
}
