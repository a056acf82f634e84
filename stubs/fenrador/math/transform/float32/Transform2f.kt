/*
 * Stand-in for the engine's math library (not served by any registry): a 2D transform.
 */
package fenrador.math.transform.float32

import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import kotlinx.serialization.Serializable

@Serializable
data class Transform2f(
    val position: Vector2f,
    val rotation: DegreeFloat = DegreeFloat.ZERO,
    val scale: Vector2f = Vector2f.ONE,
) {
    companion object {
        /** The identity transform. */
        val ZERO = Transform2f(Vector2f.ZERO)
    }

    /** Scale, then rotation, then translation. */
    val matrix get() = Matrix3f.scale(scale) * Matrix3f.rotate(rotation) * Matrix3f.translate(position)
}
