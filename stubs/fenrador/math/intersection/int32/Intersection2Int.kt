/*
 * Stand-in for the engine's math library (not served by any registry): int intersection tests.
 */
package fenrador.math.intersection.int32

import fenrador.math.axis_aligned.int32.Box2i

object Intersection2Int {
    /** True when the boxes share some area; touching edges do not count. */
    fun hasBoxWithBox(a: Box2i, b: Box2i) =
        a.min.x < b.max.x && b.min.x < a.max.x && a.min.y < b.max.y && b.min.y < a.max.y
}
