/*
 * Draws a push button: the skin for the current view state is looked up in skin.map and painted
 * with drawState.
 */
package fenrador.light_ui.component.button.graphic

import fenrador.light_ui.component.button.AbstractButton
import fenrador.light_ui.component.button.ButtonState
import fenrador.light_ui.component.button.PushButtonSkin
import fenrador.light_ui.node.DrawContext
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class PushButtonGraphic(val skin: PushButtonSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val viewState = AbstractButton.getViewState(state)
        // A missing map entry skips drawing. The local skin shadows the property, so contourThick
        // is read through this.skin.
        val skin = skin.map[viewState] ?: return
        drawState(this.skin.contourThick, skin, renderer, context, tick)
    }

}
