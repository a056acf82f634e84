package fenrador.light_ui.component.button

import fenrador.input.InputEvent
import fenrador.input.PointerDown
import fenrador.input.PointerEvent
import fenrador.input.PointerUp
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.component.text.SkinnedElement
import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.InputContext
import fenrador.signals.concrete.Signal

/**
 * A button of the skin's default size. A pointer down on its shape presses it, the up on its shape
 * that follows clicks it, and pointer moves set its hover state.
 */
abstract class AbstractButton<S : AbstractButtonSkin>(skin: S) : SkinnedElement<S>(skin, SizeMode.fixed(skin.defaultSize)), AbstractContainer, ElementInput {
    override val layout: Layout = Layout.DEFAULT
    override val input: ElementInput = this

    val state = ButtonState()
    val clickEvent = Signal<Unit>()

    init {
        // Subclasses fire this once their children exist.
        skinChanged.then { newSkin ->
            placement.borders = newSkin.defaultBorders
            children.forEach { (it.element as? Label)?.skin = newSkin.labelSkin.label }
        }
    }

    /**
     * Flips the checked state, then runs the click listeners.
     */
    fun click() {
        state.checked = !state.checked
        clickEvent.set(Unit)
    }

    override fun input(event: InputEvent, context: InputContext) {
        if (event !is PointerEvent) return
        val isInside = context.hasIntersection(event)
        if (event is PointerDown) {
            if (isInside && !event.captured) {
                state.pressed = true
                event.captured = true
            }
        } else if (event is PointerUp) {
            val wasPressed = state.pressed
            state.pressed = false
            if (wasPressed && isInside) {
                event.captured = true
                click()
            }
        } else {
            state.hover = isInside
        }
    }

    companion object {
        fun getViewState(state: ButtonState) = when {
            state.pressed -> ButtonViewState.PRESSED
            state.hover -> ButtonViewState.HOVER
            else -> ButtonViewState.NORMAL
        }
    }
}
