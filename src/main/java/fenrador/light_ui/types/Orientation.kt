/*
 * A layout axis; rotate returns the other axis, so calling it twice gives back the original value.
 */
package fenrador.light_ui.types

enum class Orientation {
    HORIZONTAL,
    VERTICAL;

    fun rotate(): Orientation {
        return when (this) {
            HORIZONTAL -> VERTICAL
            VERTICAL -> HORIZONTAL
        }
    }
}
