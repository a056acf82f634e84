/*
 * Stand-in for the engine's math library (not served by any registry): an axis-aligned int box.
 */
package fenrador.math.axis_aligned.int32

import fenrador.math.vector.int32.Vector2i

data class Box2i(val min: Vector2i, val max: Vector2i) {
    companion object {
        val ZERO = Box2i(Vector2i(0, 0), Vector2i(0, 0))
    }
}
