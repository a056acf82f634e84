/*
 * Stand-in for the engine's math library (not served by any registry): a 2D float vector.
 */
package fenrador.math.vector.float32

import fenrador.math.vector.int32.Vector2i
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt
import kotlin.math.sqrt

@Serializable
data class Vector2f(val x: Float, val y: Float) {
    constructor(value: Float) : this(value, value)

    companion object {
        val ZERO = Vector2f(0f, 0f)
        val ONE = Vector2f(1f, 1f)
    }

    operator fun plus(other: Vector2f) = Vector2f(x + other.x, y + other.y)
    operator fun minus(other: Vector2f) = Vector2f(x - other.x, y - other.y)
    operator fun times(other: Vector2f) = Vector2f(x * other.x, y * other.y)
    operator fun times(value: Float) = Vector2f(x * value, y * value)
    operator fun div(other: Vector2f) = Vector2f(x / other.x, y / other.y)
    operator fun div(value: Float) = Vector2f(x / value, y / value)
    operator fun unaryMinus() = Vector2f(-x, -y)

    /** Component-wise minimum. */
    infix fun lower(other: Vector2f) = Vector2f(minOf(x, other.x), minOf(y, other.y))

    /** Component-wise maximum. */
    infix fun upper(other: Vector2f) = Vector2f(maxOf(x, other.x), maxOf(y, other.y))

    fun clamp(min: Vector2f, max: Vector2f) = upper(min).lower(max)

    val xAxis get() = Vector2f(x, 0f)
    val yAxis get() = Vector2f(0f, y)

    /** Keeps the x component when [xAxis] is true, else the y component. */
    fun axisProjection(xAxis: Boolean) = if (xAxis) this.xAxis else yAxis

    fun component(index: Int) = if (index == 0) x else y

    fun greaterOrEq(other: Vector2f) = x >= other.x && y >= other.y
    fun lessOrEq(other: Vector2f) = x <= other.x && y <= other.y

    fun distTo(other: Vector2f): Float {
        val d = other - this
        return sqrt(d.x * d.x + d.y * d.y)
    }

    /** Area of the box this vector spans. */
    fun volume() = x * y

    fun roundToVector2i() = Vector2i(x.roundToInt(), y.roundToInt())
}
