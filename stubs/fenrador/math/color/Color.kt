/*
 * Stand-in for the engine's math library (not served by any registry): RGBA colours in 0..1.
 */
package fenrador.math.color

data class Color(val r: Float, val g: Float, val b: Float, val a: Float = 1f) {
    fun setAlpha(alpha: Float) = copy(a = alpha)
}

typealias ColorCode = Color

object Colors {
    val BLACK = Color(0f, 0f, 0f)
    val WHITE = Color(1f, 1f, 1f)
    val RED = Color(1f, 0f, 0f)
    val GREEN = Color(0f, 1f, 0f)
    val BLUE = Color(0f, 0f, 1f)
    val YELLOW = Color(1f, 1f, 0f)
    val CYAN = Color(0f, 1f, 1f)
    val FUCHSIA = Color(1f, 0f, 1f)
}
