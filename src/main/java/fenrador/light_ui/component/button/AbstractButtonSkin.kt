package fenrador.light_ui.component.button

import fenrador.light_ui.component.misc.SideIndents
import fenrador.math.vector.float32.Vector2f

/**
 * What every button skin gives: its label's look, its size and its borders.
 */
interface AbstractButtonSkin {
    val labelSkin: LabelButtonSkin
    val defaultSize: Vector2f
    val defaultBorders: SideIndents
}
