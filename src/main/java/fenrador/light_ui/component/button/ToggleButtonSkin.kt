/*
 * Holds a toggle button's sizes, borders, contour thickness and two view-skin maps keyed by view
 * state, one for each checked value.
 */
package fenrador.light_ui.component.button

import fenrador.light_ui.component.misc.SideIndents
import fenrador.math.vector.float32.Vector2f

data class ToggleButtonSkin(
    override val labelSkin: LabelButtonSkin,
    override val defaultSize: Vector2f,
    override val defaultBorders: SideIndents,
    val contourThick: Float,
    val unchecked: Map<ButtonViewState, ButtonViewSkin>,
    val checked: Map<ButtonViewState, ButtonViewSkin>,
) : AbstractButtonSkin
