/*
 * Stand-in for the engine's math library (not served by any registry): collection helpers.
 */
package fenrador.math.collection

/** The index wraps around the list's size. */
fun <T> List<T>.getLooped(index: Int) = this[index.mod(size)]
