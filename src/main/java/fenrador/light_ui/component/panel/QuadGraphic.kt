/*
 * Paints a quad from a fixed skin, with the optional fill first and the optional outline drawn
 * over it. Each part uses the element's world shape, grown by that part's own amount.
 */
package fenrador.light_ui.component.panel

import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.node.DrawContext
import fenrador.math.geometry.grow
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class QuadGraphic(val skin: QuadSkin) : ElementDrawer {

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
	    val worldShape = context.worldShape
        skin.body?.let {
            renderer.drawQuad(it.color, worldShape.grow(it.grow))
        }

        skin.contour?.let {
            renderer.drawQuadContour(it.color, worldShape.grow(it.grow), it.thick)
        }
    }
}
