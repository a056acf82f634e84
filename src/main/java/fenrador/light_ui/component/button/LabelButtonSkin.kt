package fenrador.light_ui.component.button

import fenrador.light_ui.component.text.LabelSkin

/**
 * Wraps only the label skin used for the button's text.
 */
data class LabelButtonSkin(val label: LabelSkin)
