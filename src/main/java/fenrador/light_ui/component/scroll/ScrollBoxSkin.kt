/*
 * Sets how long ScrollBox content takes to ease back, plus optional back and front layer skins.
 */
package fenrador.light_ui.component.scroll

import fenrador.light_ui.component.panel.QuadSkin
import kotlin.time.Duration

data class ScrollBoxSkin(
    val scrollReverseTime: Duration,
    val back: QuadSkin?,
    val front: QuadSkin?
)
