/*
 * Stand-in for the engine's alignment modes (not served by any registry): where a box sits inside
 * the available space on each axis (screen y grows downward).
 */
package fenrador.renderer.misc

import fenrador.math.vector.float32.Vector2f

/** START is left or top, END is right or bottom. */
enum class Align {
    START, CENTER, END;

    /** Offset of something [size] long inside [available]. */
    fun getPosition(available: Float, size: Float) = when (this) {
        START -> 0f
        CENTER -> (available - size) / 2f
        END -> available - size
    }
}

data class AlignMode(val horizontal: Align, val vertical: Align) {
    companion object {
        val CENTER_CENTER = AlignMode(Align.CENTER, Align.CENTER)
        val LEFT_TOP = AlignMode(Align.START, Align.START)
        val CENTER_BOTTOM = AlignMode(Align.CENTER, Align.END)
    }

    fun getPosition(available: Vector2f, size: Vector2f) = Vector2f(
        horizontal.getPosition(available.x, size.x),
        vertical.getPosition(available.y, size.y),
    )
}
