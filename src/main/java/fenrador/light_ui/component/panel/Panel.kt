/*
 * A container element that paints a quad background from its skin and claims pointer events that
 * fall inside its bounds. Children sit in a mutable list that the secondary constructors fill
 * after the primary one has run. Those constructors always use the default panel skin. Changing
 * the skin swaps in a fresh drawer.
 */
package fenrador.light_ui.component.panel

import fenrador.input.InputEvent
import fenrador.input.PointerEvent
import fenrador.light_ui.component.text.SkinnedElement
import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.InputContext
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.wrapNodes

class Panel(
    override val layout: Layout = Layout.DEFAULT,
    skin:QuadSkin = SkinProvider.skin.panelDefault
) : SkinnedElement<QuadSkin>(skin), AbstractContainer, ElementInput {
	constructor(layout: Layout = Layout.DEFAULT, children: List<Node>) : this(layout) {
		this.children.addAll(children)
	}

	constructor(layout: Layout = Layout.DEFAULT, vararg children: Node) : this(layout, children.toList())
	/**
	 * Raw elements are wrapped into nodes first, since the children list only holds nodes.
	 */
	constructor(layout: Layout = Layout.DEFAULT, vararg children: Element) : this(layout) {
		this.children.addAll(children.toList().wrapNodes())
	}

    override val children: MutableList<Node> = mutableListOf()

    override var drawer = QuadGraphic(skin)

    override val input = this

    init {
        // QuadGraphic keeps the skin it was built with, so a new drawer is needed for a skin
        // change to show.
        skinChanged.then {
	        drawer = QuadGraphic(it)
        }
    }

	override fun invalidateLayout() {
		// Both supertypes supply this method, so Kotlin requires picking one; the container's
		// version is used.
		super<AbstractContainer>.invalidateLayout()
	}


    override fun input(event: InputEvent, context: InputContext) {
        // Only pointer events inside the panel's area are marked captured; every other event is
        // left untouched.
        if (event is PointerEvent) {
            if (context.hasIntersection(event)) {
                event.captured = true
            }
        }
    }
}
