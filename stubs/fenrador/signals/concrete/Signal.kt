/*
 * Stand-in for the engine's signals library (not served by any registry): a value event.
 */
package fenrador.signals.concrete

class Signal<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    /** Adds a listener; listeners run in the order they were added. */
    fun then(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun set(value: T) {
        listeners.toList().forEach { it(value) }
    }
}
