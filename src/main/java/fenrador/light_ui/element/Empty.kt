package fenrador.light_ui.element

/**
 * Draws nothing and does nothing.
 */
class Empty : AbstractElement(SizeMode.layout)
