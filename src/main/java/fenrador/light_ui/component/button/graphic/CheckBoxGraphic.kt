/*
 * Draws a check box. state.checked selects the checked or unchecked toggle map, and the view state
 * selects the entry in it. drawState paints the box, and while the box is checked a cross is drawn
 * on top.
 */
package fenrador.light_ui.component.button.graphic

import fenrador.light_ui.component.button.AbstractButton
import fenrador.light_ui.component.button.ButtonState
import fenrador.light_ui.component.button.CheckBoxSkin
import fenrador.light_ui.node.DrawContext
import fenrador.renderer.Renderer2D
import kotlin.time.Duration

class CheckBoxGraphic(val skin: CheckBoxSkin, val state: ButtonState) : ButtonGraphic() {
    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        val view = AbstractButton.getViewState(state)
        val toggle = skin.toggle
        // When the map has no entry for this view state, nothing is drawn, not even the cross. The
        // local skin shadows the property, so the cross settings are read through this.skin.
        val skin = (if (state.checked) toggle.checked else toggle.unchecked)[view] ?: return
        drawState(toggle.contourThick, skin, renderer, context, tick)

        if (state.checked) {
            drawChecker(this.skin.crossThick, this.skin.crossColor, skin, renderer, context, tick)
        }
    }
}
