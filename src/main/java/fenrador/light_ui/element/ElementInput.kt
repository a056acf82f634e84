/*
 * Receives each input event with a context for hit tests.
 */
package fenrador.light_ui.element

import fenrador.input.InputEvent
import fenrador.light_ui.node.InputContext

fun interface ElementInput {
    fun input(event: InputEvent, context: InputContext)
}
