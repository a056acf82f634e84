/*
 * Stand-in for the engine's skeleton renderer (not served by any registry): draws the stand-in
 * skeleton's bones as thick segments.
 */
package ru.fenrador.spine.renderer

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.color.Colors
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.straight_line.float32.LineSegment2f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import ru.fenrador.spine.Skeleton
import kotlin.math.abs
import kotlin.math.sqrt

object SkeletonRenderer {
    private val boneColor = Color(0.9f, 0.75f, 0.5f)

    /** Bones are 6 units thick before the parent matrix's scale. */
    fun drawSkeleton(renderer: Renderer2D, skeleton: Skeleton) {
        val matrix = skeleton.parentMatrix.m
        val thick = 6f * sqrt(abs(matrix[0] * matrix[4] - matrix[1] * matrix[3]))
        skeleton.joints().zipWithNext().forEach { (a, b) ->
            renderer.drawSegment(boneColor, LineSegment2f(a, b), thick)
        }
    }

    /** Marks every joint with a small red box. */
    fun drawSkeletonDebug(renderer: Renderer2D, skeleton: Skeleton) {
        skeleton.joints().forEach {
            renderer.drawBox(Colors.RED, Box2f.byRadius(it, Vector2f(3f)), Matrix3f.IDENTITY)
        }
    }
}
