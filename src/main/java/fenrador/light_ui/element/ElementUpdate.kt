/*
 * Runs once per stage frame with that frame's tick.
 */
package fenrador.light_ui.element

import kotlin.time.Duration

fun interface ElementUpdate {
    fun update(tick: Duration)
}
