/*
 * Draws debug outlines over the collected UI elements, switched by the three StageConfig debug
 * flags. debugRender walks the collector's element list once for each enabled layer, so viewport
 * outlines are drawn first, then content outlines, then the hierarchy overlay. Each pass calls
 * debugRenderLayer, which picks a color from StageConfig.COLORS by the element's depth.
 */
package fenrador.light_ui

import fenrador.light_ui.node.ElementContext
import fenrador.light_ui.node.NodeCollector
import fenrador.math.collection.getLooped
import fenrador.math.color.ColorCode
import fenrador.math.color.Colors
import fenrador.math.geometry.grow
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

object DebugRender {
	fun debugRender(renderer: Renderer2D, sceneTime: Duration, collector: NodeCollector) {
		if (StageConfig.debugViewports) {
			collector.elementList.forEach {
				debugRenderLayer(renderer, sceneTime, it, collector.maxDepth, DebugLayer.VIEWPORT)
			}
		}
		if (StageConfig.debugContents) {
			collector.elementList.forEach {
				debugRenderLayer(renderer, sceneTime, it, collector.maxDepth, DebugLayer.CONTENT)
			}
		}

		if (StageConfig.debugHierarchy) {
			// Two full passes make every highlighted black contour land before any tinted fill, so
			// fills lie over the contours of all elements.
			collector.elementList.forEach {
				debugRenderLayer(renderer, sceneTime, it, collector.maxDepth, DebugLayer.HIERARCHY_PRIMARY)
			}
			collector.elementList.forEach {
				debugRenderLayer(renderer, sceneTime, it, collector.maxDepth, DebugLayer.HIERARCHY_SECONDARY)
			}
		}
	}

	enum class DebugLayer {
		CONTENT, VIEWPORT, HIERARCHY_PRIMARY, HIERARCHY_SECONDARY
	}

	private fun debugRenderLayer(renderer: Renderer2D, sceneTime: Duration, context: ElementContext, maxDepth: Int, layer: DebugLayer) {
		val color: ColorCode = StageConfig.COLORS.getLooped(context.depth)
		// The highlighted hierarchy depth advances every 500 ms and wraps around after the deepest level
		val isHighlighted = ((sceneTime.inWholeMilliseconds / 500).toInt() % (maxDepth + 1)) == context.depth
		// Example: with maxDepth 2 at 1700 ms, 1700 / 500 = 3 and 3 % 3 = 0, so only depth-0
		// elements are highlighted.
		when (layer) {
			DebugLayer.HIERARCHY_PRIMARY -> {
				// The contour surrounds the world shape grown by 4 units, drawn 8 units wide in
				// 70% black.
				if (isHighlighted) renderer.drawQuadContour(Colors.BLACK.setAlpha(0.7f), grow(context.worldShape, 4f), 8f)
			}

			DebugLayer.HIERARCHY_SECONDARY -> {
				if (isHighlighted) renderer.drawQuad(color.setAlpha(0.7f), context.worldShape)
			}

			DebugLayer.CONTENT -> {
				renderer.drawQuadContour(color, context.contentShape, 2f)
			}

			DebugLayer.VIEWPORT -> {
				renderer.drawQuadContour(color, context.worldShape, 2f)
			}
		}
	}
}
