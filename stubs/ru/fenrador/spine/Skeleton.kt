/*
 * Stand-in for the engine's skeletal animation runtime (not served by any registry): a chain of
 * bones that swing over time, instead of loaded skeleton and animation data.
 */
package ru.fenrador.spine

import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** [rotation] in degrees, relative to the parent bone. */
class Bone(val length: Float, var rotation: Float = 0f)

/** Bones are chained from the origin, the first pointing up (negative y) when unrotated. */
class Skeleton(val bones: List<Bone> = listOf(Bone(40f), Bone(30f), Bone(20f))) {
    /** Maps the skeleton's local space to the screen. */
    var parentMatrix: Matrix3f = Matrix3f.IDENTITY

    /** The chain's joints in screen coordinates, from the origin to the last bone's tip. */
    fun joints(): List<Vector2f> {
        var angle = -90f
        var joint = Vector2f.ZERO
        val local = listOf(joint) + bones.map { bone ->
            angle += bone.rotation
            val radians = angle * PI.toFloat() / 180f
            joint += Vector2f(cos(radians), sin(radians)) * bone.length
            joint
        }
        return local.map { parentMatrix.transform(it) }
    }
}

/**
 * Swings every bone by up to [amplitude] degrees, one cycle per [period] seconds, each bone a
 * little behind its parent.
 */
class AnimationState {
    private val amplitude = 30f
    private val period = 2f

    var time = 0f
        private set

    fun nextFrame(skeleton: Skeleton, seconds: Float) {
        time += seconds
        skeleton.bones.forEachIndexed { index, bone ->
            bone.rotation = amplitude * sin(2f * PI.toFloat() * time / period - index * 0.5f)
        }
    }
}
