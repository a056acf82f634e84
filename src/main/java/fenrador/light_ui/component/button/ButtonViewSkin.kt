package fenrador.light_ui.component.button

import fenrador.light_ui.component.text.LabelSkin
import fenrador.math.color.Color
import kotlin.time.Duration

/**
 * The look of one view state; timeForSwitch is how long the colours take to reach it.
 */
data class ButtonViewSkin(val timeForSwitch: Duration, val bodyColor: Color, val contourColor: Color, val label: LabelSkin?)
