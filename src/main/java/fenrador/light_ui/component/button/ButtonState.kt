package fenrador.light_ui.component.button

/**
 * checked flips on every click; hover and pressed follow the pointer and pick the view state.
 */
class ButtonState {
    var checked = false
    var hover = false
    var pressed = false
}
