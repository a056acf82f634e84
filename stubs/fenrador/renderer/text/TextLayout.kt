/*
 * Stand-in for the engine's text layout (not served by any registry): where each character of a
 * text sits.
 */
package fenrador.renderer.text

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

/** One character's cell: its left-top [pivot] and [size]. */
data class SymbolLayout(val char: Char, val pivot: Vector2f, val size: Vector2f) {
    val area get() = Box2f.byDimension(pivot, size)
}

/** One symbol per character of the text; the area is derived, so moving the pivots moves it. */
data class TextLayout(val symbols: List<SymbolLayout>) {
    companion object {
        val EMPTY = TextLayout(emptyList())
    }

    /** The box around all symbol areas, or Box2f.ZERO without symbols. */
    val area: Box2f
        get() = if (symbols.isEmpty()) {
            Box2f.ZERO
        } else {
            Box2f(
                symbols.map { it.area.min }.reduce { a, b -> a lower b },
                symbols.map { it.area.max }.reduce { a, b -> a upper b },
            )
        }
}
