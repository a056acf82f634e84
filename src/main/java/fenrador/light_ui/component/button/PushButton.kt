/*
 * A button with one label node; a given handler listens to clicks with this button, then the skin
 * sets the borders and the label's look.
 */
package fenrador.light_ui.component.button

import fenrador.light_ui.component.button.graphic.PushButtonGraphic
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider

/**
 * Button that runs its handler on every click
 */
class PushButton(val label: Label, skin: PushButtonSkin = SkinProvider.skin.pushButton, handler: ((PushButton) -> Unit)? = null) : AbstractButton<PushButtonSkin>(skin) {
    constructor(text: String = "", skin: PushButtonSkin = SkinProvider.skin.pushButton, handler: ((PushButton) -> Unit)? = null) : this(Label(text), skin, handler)

    override val drawer = PushButtonGraphic(skin, state)
    override val children = listOf(Node(label))

    init {
        // The label takes the viewport offered to it.
        label.setSizeMode(SizeMode.view)
        handler?.let { clickEvent.then { it(this) } }
        // Fired last, once children exist for the skin listener to restyle.
        skinChanged.set(skin)
    }
}
