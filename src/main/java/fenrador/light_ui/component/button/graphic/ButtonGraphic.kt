/*
 * Base drawer for the button graphics. Subclasses pick a ButtonViewSkin each frame and pass it to
 * drawState, and CheckBoxGraphic also passes it to drawChecker. Each call hands the target skin
 * and its timeForSwitch to this instance's Transition, which blends skins through interpolate.
 */
package fenrador.light_ui.component.button.graphic

import fenrador.light_ui.component.button.ButtonViewSkin
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.util.Transition
import fenrador.math.color.Color
import fenrador.math.geometry.grow
import fenrador.math.geometry.builder.BorderMode
import fenrador.math.interpolation.float32.InterpolationFloat
import fenrador.math.interpolation.float32.linearInterpolatef
import fenrador.math.straight_line.float32.LineSegment2f
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

abstract class ButtonGraphic : ElementDrawer {
    /**
     * Each graphic instance owns one transition, and every draw call on that instance reuses it,
     * with interpolate as its blending function.
     */
    private val transition = Transition(::interpolate)

    fun drawState(contourThick: Float, target: ButtonViewSkin, renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val interpolated = transition.calculate(target, target.timeForSwitch, tick)
        // With BorderMode.INSIDE the contour is laid inside worldShape, so the outline does not
        // enlarge the drawn area.
        renderer.drawPolygonWithContour(interpolated.bodyColor, interpolated.contourColor, context.worldShape, contourThick, BorderMode.INSIDE)
    }

    fun drawChecker(crossThick: Float, crossColor: Color, target: ButtonViewSkin, renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val interpolated = transition.calculate(target, target.timeForSwitch, tick)
        // Shrinking by the cross thickness keeps the stroke ends inside the shape.
        val crossShapeBound = context.worldShape.grow(-crossThick)
        // Vertices 0–2 and 1–3 are paired, so the two strokes cross as an X.
        val crossSegments = listOf(
                LineSegment2f(crossShapeBound.v0, crossShapeBound.v2),
                LineSegment2f(crossShapeBound.v1, crossShapeBound.v3),
        )
        crossSegments.forEach {
            renderer.drawSegment(crossColor, it, crossThick)
        }
    }

    /**
     * The result keeps b's timeForSwitch and blends both colours linearly: t = 0 gives a's colours
     * and t = 1 gives b's. The last field is set to null.
     */
    private fun interpolate(a: ButtonViewSkin, b: ButtonViewSkin, t: Float): ButtonViewSkin {
        val colorInterpolator = linearInterpolatef

        return ButtonViewSkin(
                b.timeForSwitch,
                InterpolationFloat.color(a.bodyColor, b.bodyColor, t, colorInterpolator),
                InterpolationFloat.color(a.contourColor, b.contourColor, t, colorInterpolator),
                null
        )
    }
}
