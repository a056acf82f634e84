/*
 * Stand-in for the engine's math library (not served by any registry): angles in degrees and
 * radians.
 */
package fenrador.math.angle.float32

import kotlinx.serialization.Serializable

@Serializable
data class DegreeFloat(val value: Float) {
    companion object {
        val ZERO = DegreeFloat(0f)
    }
}

data class RadianFloat(val value: Float) {
    companion object {
        val PI2 = RadianFloat((Math.PI * 2).toFloat())
    }

    operator fun times(factor: Float) = RadianFloat(value * factor)
}
