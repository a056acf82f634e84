/*
 * Holds the size and colors a ProgressBar reads on each draw; borderThick is both the contour
 * width and the inset of the fill.
 */
package fenrador.light_ui.component.progressbar

import fenrador.math.color.Color
import fenrador.math.vector.float32.Vector2f

data class ProgressBarSkin(
    val defaultSize: Vector2f,
    val borderColor: Color,
    val borderThick: Float,
    val backColor: Color,
    val bodyColor:  Color,
)
