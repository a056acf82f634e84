package fenrador.light_ui.component.button

import fenrador.light_ui.component.misc.SideIndents
import fenrador.math.vector.float32.Vector2f

/**
 * Skin for PushButton
 */
data class PushButtonSkin(
    override val labelSkin: LabelButtonSkin,
    override val defaultSize: Vector2f,
    override val defaultBorders: SideIndents,
    val contourThick: Float,
    val map: Map<ButtonViewState, ButtonViewSkin>,
) : AbstractButtonSkin
