/*
 * Stand-in for the engine's math library (not served by any registry): a 3x3 affine matrix for
 * row vectors, so (x, y, 1) * M maps a point and a * b applies a first, then b.
 */
package fenrador.math.quad_matrix.float32

import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.vector.float32.Vector2f
import kotlin.math.cos
import kotlin.math.sin

/** Row-major values: m[row * 3 + column]; the third row holds the translation. */
class Matrix3f(val m: FloatArray) {
    companion object {
        val IDENTITY = Matrix3f(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))

        fun translate(offset: Vector2f) = Matrix3f(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, offset.x, offset.y, 1f))

        fun scale(scale: Vector2f) = Matrix3f(floatArrayOf(scale.x, 0f, 0f, 0f, scale.y, 0f, 0f, 0f, 1f))

        fun rotate(angle: DegreeFloat): Matrix3f {
            val radians = Math.toRadians(angle.value.toDouble())
            val c = cos(radians).toFloat()
            val s = sin(radians).toFloat()
            return Matrix3f(floatArrayOf(c, s, 0f, -s, c, 0f, 0f, 0f, 1f))
        }
    }

    operator fun times(other: Matrix3f) = Matrix3f(FloatArray(9) { index ->
        val row = index / 3
        val column = index % 3
        (0..2).sumOf { (m[row * 3 + it] * other.m[it * 3 + column]).toDouble() }.toFloat()
    })

    fun transform(point: Vector2f) = Vector2f(
        point.x * m[0] + point.y * m[3] + m[6],
        point.x * m[1] + point.y * m[4] + m[7],
    )

    /** Inverse of the affine part; the matrix is expected to be invertible. */
    fun inverse(): Matrix3f {
        val det = m[0] * m[4] - m[1] * m[3]
        val a = m[4] / det
        val b = -m[1] / det
        val c = -m[3] / det
        val d = m[0] / det
        return Matrix3f(floatArrayOf(a, b, 0f, c, d, 0f, -(m[6] * a + m[7] * c), -(m[6] * b + m[7] * d), 1f))
    }
}
