/*
 * Base for elements with a replaceable skin. Assigning skin stores the value and then emits it on
 * skinChanged. The constructor's initial value does not emit.
 */
package fenrador.light_ui.component.text

import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.SizeMode
import fenrador.signals.concrete.Signal

abstract class SkinnedElement<CustomSkin>(initial: CustomSkin, sizeMode: SizeMode = SizeMode.layout, ) : AbstractElement(sizeMode) {

	var skin: CustomSkin = initial
		set(value) {
			field = value
			skinChanged.set(value)
		}

	protected val skinChanged = Signal<CustomSkin>()
}
