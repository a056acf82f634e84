/*
 * Moves a value toward a target over time. Each calculate call advances progress by tick divided
 * by the switch duration and returns the interpolated state. If the target changes partway
 * through, the state reached so far becomes the new start, so the output never jumps.
 */
package fenrador.light_ui.util

import fenrador.misc.min
import kotlin.time.Duration
import kotlin.time.DurationUnit

class Transition<State>(
    val interpolator: (a: State, b: State, progress: Float) -> State,
) {
    private var from: State? = null
    private var to: State? = null
    private var progress = 1f
    private var secondsForSwitch = 1f

    fun calculate(target: State, timeForSwitch: Duration, tick: Duration): State {
        // On the first call both ends fall back to the target and progress is 1, so the target
        // comes back unchanged.
        var from = this.from ?: target
        var to = this.to ?: target

        if (to != target) {
            from = interpolator(from, to, progress)
            to = target

            this.progress = 0f
            // The duration is read only when the target changes; later calls ignore timeForSwitch.
            this.secondsForSwitch = timeForSwitch.toDouble(DurationUnit.SECONDS).toFloat()
        }

        // A zero duration jumps straight to the target.
        if (secondsForSwitch == 0f) {
            this.progress = 1f
        } else {
            // With a switch time of 0.5 s and a tick of 0.1 s, progress rises by 0.2 per call and
            // reaches 1 after five calls; min keeps it from going past 1.
            this.progress = min(1f, this.progress + tick.toDouble(DurationUnit.SECONDS).toFloat() / secondsForSwitch)
        }

        this.from = from
        this.to = to
        return interpolator(from, to, this.progress)
    }
}
