/*
 * Draws one fixed vector graphic through the element's world matrix, so it follows the element's
 * position and transform.
 */
package fenrador.light_ui.component.panel

import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.node.DrawContext
import fenrador.renderer.Renderer2D
import fenrador.renderer.vector.VectorGraphic
import kotlin.time.Duration

class VectorDrawer(val graphic: VectorGraphic) : ElementDrawer {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        renderer.drawGraphic(graphic, context.worldMatrix)
    }
}
