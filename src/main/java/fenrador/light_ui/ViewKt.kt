/*
 * Extension helpers that run a builder block with the view as receiver and return its root.
 * buildAndUpdate also stores the block's result as the root's update.
 */
@file:JvmName("ViewKt")

package fenrador.light_ui

import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementUpdate

fun <CustomView : View> CustomView.buildAndUpdate(builder: CustomView.() -> ElementUpdate): Element {
	root.update = builder()
	return root
}

fun <CustomView : View> CustomView.build(builder: CustomView.() -> Unit): Element {
	builder()
	return root
}
