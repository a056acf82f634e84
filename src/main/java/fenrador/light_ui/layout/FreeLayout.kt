/*
 * Implements Layout with a calculate that returns Box2f.ZERO for any input and leaves every
 * child's placement untouched.
 */
package fenrador.light_ui.layout

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.node.LayoutTarget
import fenrador.math.axis_aligned.float32.Box2f

class FreeLayout : Layout {
    override fun calculate(placement: ElementPlacement, items: List<LayoutTarget>): Box2f {
        if (items.isEmpty()) return Box2f.ZERO

        return Box2f.ZERO
    }
}
