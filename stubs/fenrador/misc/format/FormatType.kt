/*
 * Stand-in for the engine's misc library (not served by any registry): text formats of values.
 */
package fenrador.misc.format

enum class FormatType {
    SHORT,
}
