/*
 * Toggles a cursor's visibility each time the accumulated tick time passes 500 ms. Callers feed
 * elapsed time to animate, and reset restarts the cycle with the cursor visible.
 */
package fenrador.light_ui.component.text.editor

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class TextCursorAnimation {
    private val blinkTime = 500.milliseconds
    private var currentBlinkTime = Duration.ZERO
    private var blinkActive = true

    /**
     *      return true - cursor show
     */
    fun animate(tick: Duration): Boolean {
        currentBlinkTime += tick
        if (currentBlinkTime > blinkTime) {
            // Subtracting keeps the overshoot, so 520 ms accumulated leaves 20 ms toward the next
            // toggle.
            currentBlinkTime -= blinkTime
            blinkActive = !blinkActive
        }
        return blinkActive
    }

    fun reset() {
        currentBlinkTime = Duration.ZERO
        blinkActive = true
    }
}
