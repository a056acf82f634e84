package fenrador.light_ui.layout

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.node.LayoutTarget
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f

/**
 contentSize/inputSize устанавливается вручную снаружи через Element->ElementPlacement->contentSize/inputSize
 Размеры вьюхи контента/скрола обновляются внутри лейаута
 */
class ScrollLayout() : Layout {
    override fun calculate(placement: ElementPlacement, items: List<LayoutTarget>): Box2f {
        // Expects up to three children in fixed slots.
        val viewportSize = placement.viewportSize
        // slot 1 is the content; slots 2 and 0 take the whole viewport
        items.getOrNull(1)?.also {
            // Content gets at least the viewport, growing to its own content size so it can be
            // scrolled.
            it.placement.viewportSize = viewportSize.upper(it.placement.contentArea.dimension)
        }

        listOfNotNull(items.getOrNull(2), items.getOrNull(0)).forEach {
            it.placement.viewportSize = viewportSize
        }
        // The scroll element always reports exactly its viewport, never the content size.
        return Box2f.byDimension(Vector2f.ZERO, viewportSize)
    }

}
