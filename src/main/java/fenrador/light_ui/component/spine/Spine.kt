/*
 * Plays a skeletal animation as a self-drawing UI element. Each draw call advances the animation
 * state by the frame time, anchors the skeleton at an alignment point inside the element's
 * world-space box and renders it, with a debug overlay when requested. The element is sized by the
 * view and takes no input.
 */
package fenrador.light_ui.component.spine

import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.element.ElementUpdate
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.node.DrawContext
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.toFloat
import fenrador.renderer.Renderer2D
import fenrador.renderer.misc.AlignMode
import kotlin.time.Duration
import kotlin.time.DurationUnit
import ru.fenrador.spine.AnimationState
import ru.fenrador.spine.Skeleton
import ru.fenrador.spine.renderer.SkeletonRenderer

class Spine(
	val skeleton: Skeleton,
	var animationState: AnimationState,
) : Element, ElementDrawer {
	override val placement: ElementPlacement = ElementPlacement(SizeMode.view)
	/**
	 * The element is its own drawer, so the framework calls draw on this instance.
	 */
	override val drawer = this
	override val input: ElementInput? = null
	override var update: ElementUpdate? = null
	override var tag: String = ""

	var align: AlignMode = AlignMode.CENTER_BOTTOM
	var scale: Float = 1f
	var debug = false
	var speed: Float = 1f

	override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
		val view = Box2f.byCorners(context.worldShape.v0, context.worldShape.v2)
		// The pivot is the box's minimum corner plus the alignment offset of a zero-size item
		// within the box's dimensions.
		val bonePivot = view.min + align.getPosition(view.dimension, Vector2f.ZERO)

		// The animation advances only inside draw, so its pace follows the draw calls. With speed
		// 0.5 and a 16 ms tick, it advances by 0.008 s.
		animationState.nextFrame(skeleton, tick.toFloat(DurationUnit.SECONDS) * speed)
		// Scale is applied to the bones before the pivot translation, so the skeleton origin stays
		// on the pivot at any scale.
		skeleton.parentMatrix = Matrix3f.scale(Vector2f(scale, scale)) * Matrix3f.translate(bonePivot)
		SkeletonRenderer.drawSkeleton(renderer, skeleton)
		if (debug) {
			SkeletonRenderer.drawSkeletonDebug(renderer, skeleton)
		}
	}
}
