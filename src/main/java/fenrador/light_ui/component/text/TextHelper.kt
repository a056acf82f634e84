/*
 * Builds aligned text layouts. calculateLayout gets a layout for the viewport from the text
 * renderer, then applyAlign shifts every symbol pivot by one shared offset.
 */
package fenrador.light_ui.component.text

import fenrador.font.FontReference
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.AlignMode
import fenrador.renderer.text.TextLayout
import fenrador.renderer.text.textRenderer

object TextHelper {
	fun applyAlign(layout: TextLayout, availableArea: Vector2f, alignMode: AlignMode): TextLayout {
		// The offset places the layout's area inside availableArea per alignMode. The copied
		// layout keeps its original area.
		val alignOffset = alignMode.getPosition(availableArea, layout.area.dimension)
		return layout.copy(symbols = layout.symbols.map { it.copy(pivot = it.pivot + alignOffset) })
	}

	fun calculateLayout(text: String, viewportSize: Vector2f, font: FontReference, alignMode: AlignMode): TextLayout {
		val layout = textRenderer.createTextLayout(text, viewportSize, font)
		return applyAlign(layout, viewportSize, alignMode)
	}
}
