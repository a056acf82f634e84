/*
 * Draws a toggle button: state.checked selects the checked or unchecked map, and the view state
 * selects the skin that drawState paints.
 */
package fenrador.light_ui.component.button.graphic

import fenrador.light_ui.component.button.AbstractButton
import fenrador.light_ui.component.button.ButtonState
import fenrador.light_ui.component.button.ToggleButtonSkin
import fenrador.light_ui.node.DrawContext
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class ToggleButtonGraphic(val skin: ToggleButtonSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val view = AbstractButton.getViewState(state)
        // Nothing is drawn when the chosen map has no entry for this view state.
        val skin = (if (state.checked) this.skin.checked else this.skin.unchecked)[view] ?: return
        drawState(this.skin.contourThick, skin, renderer, context, tick)
    }
}
