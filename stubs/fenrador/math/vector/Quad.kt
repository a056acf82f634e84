/*
 * Stand-in for the engine's math library (not served by any registry): boxes as quads.
 */
package fenrador.math.vector

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.geometry.Quad
import fenrador.math.vector.float32.Vector2f

/** Corners in the order min, (max.x, min.y), max, (min.x, max.y). */
fun Box2f.toQuad() = Quad(min, Vector2f(max.x, min.y), max, Vector2f(min.x, max.y))

@JvmName("boxToQuad")
fun toQuad(box: Box2f) = box.toQuad()
