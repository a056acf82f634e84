/*
 * Draws a bar that fills from left to right in proportion to progress, with colors and border
 * thickness taken from its skin. The element is its own drawer and keeps the fixed size given by
 * the skin's defaultSize.
 */
package fenrador.light_ui.component.progressbar

import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.transform
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.geometry.builder.BorderMode
import fenrador.math.vector.toQuad
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.clamp
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class ProgressBar(val skin: ProgressBarSkin = SkinProvider.skin.progressBar) : AbstractElement(SizeMode.fixed(skin.defaultSize)), ElementDrawer {
    /**
     * Clamped only while drawing, so values outside 0..1 are kept as set but render as an empty or
     * a full bar.
     */
    var progress: Float = 0.5f
    override val drawer: ElementDrawer = this


    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val size = placement.viewportSize
        val backArea = context.worldMatrix.transform(toQuad(Box2f(Vector2f.ZERO, size)))

        // Inner body size never goes negative when the border is thicker than the bar
        val bodyDim = Vector2f.ZERO.upper(size - Vector2f(skin.borderThick * 2f))
        // The fill starts inside the border and only its width scales, e.g. size 100x20 with
        // border 2 gives a body of 96x16, and progress 0.25 makes the fill 24 wide.
        val bodyArea = context.worldMatrix.transform(toQuad(Box2f.byDimension(Vector2f(skin.borderThick), Vector2f(
            bodyDim.x * progress.clamp(0F, 1F),
            bodyDim.y
        ))))


        // Background and border are drawn before the fill so that the fill lies on top of them.
        renderer.drawPolygonWithContour(skin.backColor, skin.borderColor, backArea, skin.borderThick, BorderMode.INSIDE)
        renderer.drawPolygon(skin.bodyColor, bodyArea)
    }
}
