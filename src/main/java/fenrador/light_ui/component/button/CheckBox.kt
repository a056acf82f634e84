package fenrador.light_ui.component.button

import fenrador.light_ui.component.button.graphic.CheckBoxGraphic
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider

/**
 * Box that a click checks or unchecks; a cross is drawn while it is checked
 */
class CheckBox(isChecked: Boolean = false, skin: CheckBoxSkin = SkinProvider.skin.checkButton, handler: ((CheckBox) -> Unit)? = null) : AbstractButton<CheckBoxSkin>(skin) {
    override val drawer = CheckBoxGraphic(skin, state)
    override val children = emptyList<Node>()

    init {
        state.checked = isChecked
        handler?.let { clickEvent.then { it(this) } }
        skinChanged.set(skin)
    }

    val isChecked: Boolean get() = state.checked
}
