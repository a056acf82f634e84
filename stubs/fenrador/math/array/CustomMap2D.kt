/*
 * Stand-in for the engine's math library (not served by any registry): a 2D grid stored as a
 * flat list in row order.
 */
package fenrador.math.array

import fenrador.math.vector.int32.Vector2i

object ArrayAccessND {
    /** Row-order index: x + y * width. */
    fun index2D(dimension: Vector2i, position: Vector2i) = position.x + position.y * dimension.x
}

class CustomMap2D<T>(val dimension: Vector2i, val array: List<T>) {
    companion object {
        fun <T> createByXY(dimension: Vector2i, factory: (Vector2i) -> T) = CustomMap2D(dimension, List(dimension.x * dimension.y) {
            factory(Vector2i(it % dimension.x, it / dimension.x))
        })
    }

    fun getOrNull(position: Vector2i): T? {
        if (position.x !in 0..<dimension.x || position.y !in 0..<dimension.y) return null
        return array[ArrayAccessND.index2D(dimension, position)]
    }

    fun forEach(action: (T) -> Unit) = array.forEach(action)
}
