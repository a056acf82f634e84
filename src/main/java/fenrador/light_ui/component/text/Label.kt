/*
 * Shows one text string with an optional background quad. invalidateLayout copies the text,
 * viewport size, skin font and alignment into the layout builder and reports the layout's area as
 * the content size. draw only reads the builder's layout, so a new text shows only after
 * invalidateLayout runs.
 */
package fenrador.light_ui.component.text

import fenrador.light_ui.component.panel.QuadGraphic
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementWithLayout
import fenrador.light_ui.layout.common.LayoutHelper
import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.skin.SkinProvider
import fenrador.renderer.Renderer2D
import fenrador.renderer.misc.AlignMode
import fenrador.renderer.text.textRenderer
import kotlin.time.Duration

class Label(
	text: String = "",
	skin: LabelSkin = SkinProvider.skin.label,
	val alignMode: AlignMode = AlignMode.CENTER_CENTER,
) : SkinnedElement<LabelSkin>(skin), ElementDrawer, ElementWithLayout {
	override val drawer = this

	private val layoutBuilder: TextLayoutBuilder = TextLayoutBuilder()

	init {
		// Borders are taken from the initial skin only. Assigning another skin later does not
		// change them here.
		placement.borders = skin.borders
	}

	var text = text

	override fun invalidateLayout() {
		layoutBuilder.text = text
		layoutBuilder.viewportSize = placement.viewportSize
		layoutBuilder.font = skin.font
		layoutBuilder.alignMode = alignMode
		placement.contentArea = LayoutHelper.calculateSize(layoutBuilder.layout.area)
	}

	override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
		skin.back?.let {
			QuadGraphic(it).draw(renderer, context, tick)
		}
		val layout = layoutBuilder.layout
		textRenderer.drawTextLayout(renderer, context.worldMatrix, skin.color, layout)
		if (skin.drawTextMetrics) {
			textRenderer.drawTextLayoutMetrics(renderer, context.worldMatrix, skin.font, layout)
		}
	}
}
