package fenrador.light_ui.component.button

import fenrador.math.color.Color

/**
 * The toggle button's look, with a cross drawn while checked.
 */
data class CheckBoxSkin(val toggle: ToggleButtonSkin, val crossThick: Float, val crossColor: Color) : AbstractButtonSkin by toggle
