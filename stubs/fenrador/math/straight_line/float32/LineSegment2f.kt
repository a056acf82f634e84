/*
 * Stand-in for the engine's math library (not served by any registry): a line segment.
 */
package fenrador.math.straight_line.float32

import fenrador.math.vector.float32.Vector2f

data class LineSegment2f(val a: Vector2f, val b: Vector2f)
