/*
 * Plays a render list in which viewport markers and draw commands are interleaved, keeping a stack
 * of scissor boxes. A START marker computes the node's visual area, pushes it and applies it.
 * FINISH pops and restores the enclosing box, or null once the stack is empty. Draw entries go to
 * their drawer along with the tick.
 */
package fenrador.light_ui

import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.node.ViewPortContext
import fenrador.light_ui.node.ViewPortPhase
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.misc.Either
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class NodeRenderer {
	private val scissorList = mutableListOf<Box2i?>()

	fun render(renderList: List<Either<ViewPortContext, DrawContext>>, renderer: Renderer2D, tick: Duration) {
		// The stack starts empty every frame, so boxes left over from an earlier render never
		// apply.
		scissorList.clear()
		renderList.forEach {
			renderContext(renderer, it, tick)
		}
	}

	private fun renderContext(renderer: Renderer2D, context: Either<ViewPortContext, DrawContext>, tick: Duration) {
		context.fold({ viewContext ->
			when (viewContext.phase) {
				ViewPortPhase.START -> {
					val scissor = NodeViewport.getVisualArea(viewContext.node, viewContext.worldMatrix)
					pushScissor(renderer, scissor)
				}

				ViewPortPhase.FINISH -> {
					popScissor(renderer)
				}
			}
		}, { drawContext ->
			drawContext.drawer.draw(renderer, drawContext, tick)
		})
	}

	private fun popScissor(renderer: Renderer2D) {
		// On an empty stack this changes nothing, and the scissor is then cleared to null.
		scissorList.removeLastOrNull()

		val scissor = scissorList.lastOrNull()

		renderer.setScissor(scissor)
	}

	private fun pushScissor(renderer: Renderer2D, scissor: Box2i?) {
		scissorList.add(scissor)

		renderer.setScissor(scissor)
	}
}
