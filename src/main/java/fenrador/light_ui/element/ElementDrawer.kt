/*
 * Paints one element with the renderer, its draw context and the frame tick.
 */
package fenrador.light_ui.element

import fenrador.light_ui.node.DrawContext
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

fun interface ElementDrawer {
    fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration)
}
