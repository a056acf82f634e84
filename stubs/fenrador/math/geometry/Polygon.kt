/*
 * Stand-in for the engine's math library (not served by any registry): polygons and quads.
 */
package fenrador.math.geometry

import fenrador.math.vector.float32.Vector2f
import kotlin.math.sqrt

interface Polygon<T> {
    val vertices: List<T>

    fun <R> convert(function: (T) -> R): Polygon<R>
}

class CustomPolygon<T>(override val vertices: List<T>) : Polygon<T> {
    override fun <R> convert(function: (T) -> R) = CustomPolygon(vertices.map(function))
}

data class Quad<T>(val v0: T, val v1: T, val v2: T, val v3: T) : Polygon<T> {
    override val vertices get() = listOf(v0, v1, v2, v3)

    override fun <R> convert(function: (T) -> R) = Quad(function(v0), function(v1), function(v2), function(v3))
}

/**
 * Moves every edge of a convex quad outward by [value] (inward when negative), keeping the
 * corners as the meeting points of the moved edges.
 */
fun Quad<Vector2f>.grow(value: Float): Quad<Vector2f> {
    val list = vertices
    // Positive for clockwise order on a y-down screen: the outward normal of an edge (dx, dy) is
    // then (dy, -dx).
    val orientation = list.indices.sumOf { i ->
        val a = list[i]
        val b = list[(i + 1) % 4]
        (a.x * b.y - b.x * a.y).toDouble()
    }.let { if (it >= 0) 1f else -1f }

    fun normal(a: Vector2f, b: Vector2f): Vector2f {
        val d = b - a
        val length = sqrt(d.x * d.x + d.y * d.y)
        return if (length == 0f) Vector2f.ZERO else Vector2f(d.y, -d.x) * (orientation / length)
    }

    val moved = list.indices.map { i ->
        val previous = normal(list[(i + 3) % 4], list[i])
        val next = normal(list[i], list[(i + 1) % 4])
        val sum = previous + next
        val cos = 1f + previous.x * next.x + previous.y * next.y
        if (cos == 0f) list[i] else list[i] + sum * (value / cos)
    }
    return Quad(moved[0], moved[1], moved[2], moved[3])
}

@JvmName("growQuad")
fun grow(quad: Quad<Vector2f>, value: Float) = quad.grow(value)
