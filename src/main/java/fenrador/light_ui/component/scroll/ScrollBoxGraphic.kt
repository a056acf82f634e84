/*
 * Draws a 6-wide contour in a single color around the element's world shape, after shrinking that
 * shape by 2.
 */
package fenrador.light_ui.component.scroll

import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.node.DrawContext
import fenrador.math.color.Color
import fenrador.math.geometry.grow
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class ScrollBoxGraphic(val color: Color): ElementDrawer {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {

        renderer.drawQuadContour(color, context.worldShape.grow(-2f), 6f)
    }

}
