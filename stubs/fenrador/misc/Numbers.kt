/*
 * Stand-in for the engine's misc library (not served by any registry): number, string, list and
 * duration helpers.
 */
package fenrador.misc

import java.util.Locale
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit

fun min(a: Int, b: Int) = kotlin.math.min(a, b)
fun max(a: Int, b: Int) = kotlin.math.max(a, b)
fun min(a: Float, b: Float) = kotlin.math.min(a, b)
fun max(a: Float, b: Float) = kotlin.math.max(a, b)

fun Int.clamp(min: Int, max: Int) = coerceIn(min, max)
fun Float.clamp(min: Float, max: Float) = coerceIn(min, max)

fun ceilToInt(value: Float) = ceil(value).toInt()

/** The value with [digits] digits after the point. */
fun Float.toPrecision(digits: Int) = String.format(Locale.ROOT, "%.${digits}f", this)

fun Duration.toFloat(unit: DurationUnit) = toDouble(unit).toFloat()

/** The range is clamped to the valid indices first, so no index is out of bounds. */
fun String.sliceSafe(range: IntRange): CharSequence = slice(clampRange(range, length))

fun <T> List<T>.sliceSafe(range: IntRange): List<T> = slice(clampRange(range, size))

private fun clampRange(range: IntRange, size: Int) = max(0, range.first)..min(size - 1, range.last)
