package fenrador.light_ui.element

/**
 * Holds the placement; draws nothing, takes no input and has no update unless a subclass
 * overrides them.
 */
abstract class AbstractElement(sizeMode: SizeMode) : Element {
    override val placement = ElementPlacement(sizeMode)
    override val drawer: ElementDrawer? = null
    override val input: ElementInput? = null
    override var update: ElementUpdate? = null
    override var tag: String = ""
}
