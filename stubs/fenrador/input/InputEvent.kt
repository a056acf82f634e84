/*
 * Stand-in for the engine's input events (not served by any registry): pointer and key events a
 * host feeds to the UI.
 */
package fenrador.input

import fenrador.math.vector.float32.Vector2f

abstract class InputEvent {
    /** Set by the element that consumed the event. */
    var captured = false
}

/** [position] is in screen pixels. */
abstract class PointerEvent(val position: Vector2f) : InputEvent()

class PointerDown(position: Vector2f) : PointerEvent(position)

class PointerMove(position: Vector2f) : PointerEvent(position)

class PointerUp(position: Vector2f) : PointerEvent(position)

abstract class KeyEvent : InputEvent()

class KeyDown(val button: KeyButton) : KeyEvent()

class KeyUp(val button: KeyButton) : KeyEvent()

class KeyTyped(val char: Char) : KeyEvent()

enum class KeyButton {
    CONTROL_LEFT, CONTROL_RIGHT, SHIFT_LEFT, SHIFT_RIGHT,
    C, V, INSERT, DELETE, BACKSPACE,
    ARROW_LEFT, ARROW_RIGHT,
    ESCAPE, ENTER, NUMPAD_ENTER,
}
