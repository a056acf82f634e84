/*
 * A two-state button that shows a label child and draws through ToggleButtonGraphic, which is
 * given the button's state. The flag lives in state.checked, and setChecked changes it by calling
 * click(); listeners hook clickEvent and read isChecked.
 */
package fenrador.light_ui.component.button

import fenrador.light_ui.component.button.graphic.ToggleButtonGraphic
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider
import kotlin.reflect.KMutableProperty0

/**
 * Button for switch has 2 states
 */
class ToggleButton(val label: Label, isChecked: Boolean = true, skin: ToggleButtonSkin = SkinProvider.skin.toggleButton, handler: ((ToggleButton) -> Unit)? = null) : AbstractButton<ToggleButtonSkin>(skin) {
    constructor(text: String = "", isChecked: Boolean = true, skin: ToggleButtonSkin = SkinProvider.skin.toggleButton, handler: ((ToggleButton) -> Unit)? = null) : this(Label(text), isChecked, skin, handler)
    /**
     * Starts from the property's current value and writes isChecked back to it on each click
     * event.
     */
    constructor(label: String, property: KMutableProperty0<Boolean>, skin: ToggleButtonSkin = SkinProvider.skin.toggleButton) : this(label, property.get(), skin, { property.set(it.isChecked) })

    override val drawer = ToggleButtonGraphic(skin, state)
    override val children = listOf(Node(label))

    init {
        label.setSizeMode(SizeMode.view)
        // Passing state.checked makes the inner setChecked a no-op, so the handler is attached
        // before setChecked(isChecked) below runs.
        handler?.let { setListener(state.checked, it) }
        skinChanged.set(skin)
        setChecked(isChecked)
    }

    val isChecked: Boolean get() = state.checked

    fun setChecked(value: Boolean) {
        // Equal values skip click() entirely.
        if ( value != state.checked ) {
            click()
        }
    }

    fun setLabel(text: String): ToggleButton {
        label.text = text
        return this
    }


    fun setListener(isChecked:Boolean = true, handler: (ToggleButton) -> Unit): ToggleButton {
        // setChecked runs before the handler is attached, so a click it makes does not reach this
        // handler.
        setChecked(isChecked)
        clickEvent.then { handler(this) }
        return this
    }

    fun setListener(property: KMutableProperty0<Boolean>): ToggleButton  {
        setListener(property.get(), { property.set(it.isChecked) })
        return this
    }

    fun setCheckedListener(isChecked:Boolean = true, handler: (ToggleButton) -> Unit): ToggleButton {
        setChecked(isChecked)
        // Unlike setListener, the handler runs only when the button is checked after the click.
        clickEvent.then { if (state.checked) handler(this) }
        return this
    }
}
