/*
 * Looks a button can show; getViewState ranks pressed above hover.
 */
package fenrador.light_ui.component.button

enum class ButtonViewState {
    NORMAL,
    HOVER,
    PRESSED,
}
