/*
 * Contract for a view whose root element is filled and returned by the build helpers.
 */
package fenrador.light_ui

import fenrador.light_ui.element.Element

interface View {
    val root: Element
}
