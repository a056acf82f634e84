/*
 * Owns a UI tree and drives each frame. render builds a fresh collector by collecting layout
 * contexts, laying them out against the renderer's viewport, and then collecting the remaining
 * lists, so those lists reflect the laid-out state. It then runs updates, draws the render list
 * and adds the debug overlays. input uses the collector from the last render, so before the first
 * render it reaches no element.
 */
package fenrador.light_ui

import fenrador.input.InputEvent
import fenrador.light_ui.node.InputContext
import fenrador.light_ui.node.Node
import fenrador.light_ui.node.NodeCollector
import fenrador.light_ui.node.NodeCollectorBuilder
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class Stage(val root: Node) {
    private var collector = NodeCollector()
    private var sceneTime: Duration = Duration.ZERO

    private val nodeRenderer = NodeRenderer()

    fun render(renderer: Renderer2D, tick: Duration) {
        sceneTime += tick

        NodeCollector().also {
            NodeCollectorBuilder.collectLayoutTo(it, root)
            LayoutCalculator.calculate(root, it.layoutList, renderer.viewPort.toVector2f())
            NodeCollectorBuilder.collectTo(it, root)
            collector = it
        }

        collector.updateList.forEach {
            it.update(tick)
        }

        nodeRenderer.render(collector.renderList, renderer, tick)

        DebugRender.debugRender(renderer, sceneTime, collector)
    }

    fun input(event: InputEvent) {
        collector.inputList.forEach {
            inputToElement(event, it)
        }
    }

    private fun inputToElement(event: InputEvent, context: InputContext): Node {
        // Elements without an input handler are skipped.
        context.node.element.input?.input(event, context)

        return context.node
    }

}
