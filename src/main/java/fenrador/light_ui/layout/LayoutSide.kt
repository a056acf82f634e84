/*
 * Names the four sides of a box and gives each side its opposite, its quarter-turn neighbours and
 * a unit step in integer grid coordinates.
 */
package fenrador.light_ui.layout

import fenrador.math.vector.int32.Vector2i

/**
 *     TOP
 * LEFT  RIGHT
 *     BOTTOM
 */
enum class LayoutSide {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    fun invert() = when (this) {
        TOP -> BOTTOM
        BOTTOM -> TOP
        LEFT -> RIGHT
        RIGHT -> LEFT
    }

    fun rotateCCW() = when (this) {
        TOP -> LEFT
        BOTTOM -> RIGHT
        LEFT -> BOTTOM
        RIGHT -> TOP
    }

    fun rotateCW() = when (this) {
        TOP -> RIGHT
        BOTTOM -> LEFT
        LEFT -> TOP
        RIGHT -> BOTTOM
    }


    /**
     * Y grows downwards here, so TOP steps to (0, -1) and BOTTOM to (0, 1).
     */
    fun direction() = when (this) {
        TOP -> Vector2i(0, -1)
        BOTTOM -> Vector2i(0, 1)
        LEFT -> Vector2i(-1, 0)
        RIGHT -> Vector2i(1, 0)
    }
}
