/*
 * Provides a property delegate that stores each assigned value and calls a callback with the new
 * value only when that value differs, by equals, from the old one.
 */
package fenrador.light_ui.util

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object DelegatesExt {
    inline fun <T> observableChange(initialValue: T, crossinline onChange:(T)->Unit): ReadWriteProperty<Any?, T> {
        return object: ObservableProperty<T>(initialValue) {
            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                // The callback runs after the value is stored and never for the initial value;
                // assigning 5 over 5 does nothing.
                if (oldValue != newValue) onChange(newValue)
            }
        }
    }
}
