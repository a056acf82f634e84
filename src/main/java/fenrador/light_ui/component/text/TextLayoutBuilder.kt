/*
 * Caches a text layout that is computed lazily. Changing the text, viewport size, font or
 * alignment only marks the layout stale, and the next read of layout rebuilds it from all four
 * current values through TextHelper.calculateLayout. Repeated reads with no changes in between
 * return the cached result.
 */
package fenrador.light_ui.component.text

import fenrador.font.FontReference
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.DelegatesExt
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.AlignMode
import fenrador.renderer.text.TextLayout

class TextLayoutBuilder {
    var text: String by DelegatesExt.observableChange("") {
        invalidateLayout()
    }

    var viewportSize: Vector2f by DelegatesExt.observableChange(Vector2f.ZERO) {
        invalidateLayout()
    }

    var font: FontReference by DelegatesExt.observableChange(SkinProvider.skin.defaultFont) {
        invalidateLayout()
    }

    var alignMode: AlignMode by DelegatesExt.observableChange(AlignMode.CENTER_CENTER) {
        invalidateLayout()
    }

    private var dirty = true

    /**
     * Assigning layout directly does not clear the stale flag, so a pending change still
     * overwrites the assigned value on the next read.
     */
    var layout: TextLayout = TextLayout.EMPTY
        get() {
            if (dirty) {
                rebuildLayout()
            }
            return field
        }

    private fun rebuildLayout() {
        layout = TextHelper.calculateLayout(text, viewportSize, font, alignMode)
        dirty = false
    }

    internal fun invalidateLayout() {
        dirty = true
    }
}
