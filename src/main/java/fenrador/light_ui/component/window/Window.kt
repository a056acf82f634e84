/*
 * Builds a window element as a vertical stack of two panels: a title bar that wraps the Label and
 * a content panel that wraps a Container. The caller's nodes go into that Container, not into the
 * window's own children. Skin values come from SkinProvider when the window is constructed. The
 * init block then fixes the title bar height, makes the content fill the remaining space and
 * applies the skin's content borders. The secondary constructors build a Label from a string and
 * wrap Elements as Nodes.
 */
package fenrador.light_ui.component.window

import fenrador.light_ui.component.panel.Panel
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.Container
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.FixedDimension
import fenrador.light_ui.element.MaxContentOrLayoutDimension
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.layout.orientation_layout.OrientationLayout
import fenrador.light_ui.node.Node
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.wrapNodes

class Window(
	val title: Label,
	contentLayout: Layout,
	children: List<Node>,
) : AbstractElement(SizeMode.layout), AbstractContainer {
	val content = Container(contentLayout)
	private val skin = SkinProvider.skin.window
	private val titleContainer =
		Panel(Layout.VERTICAL_CENTER, title).apply {
			this.skin=SkinProvider.skin.panelTitle
		}

	private val contentContainer =
		Panel(Layout.VERTICAL_CENTER, content)

	override val layout: OrientationLayout = Layout.VERTICAL
	/**
	 * Only the two panels are the window's direct children.
	 */
	override val children: List<Node> = listOf(titleContainer, contentContainer).wrapNodes()

	constructor(title: String, contentLayout: Layout, vararg children: Element) : this(Label(title), contentLayout, children.filterNotNull().wrapNodes())
	constructor(title: String, contentLayout: Layout, vararg children: Node) : this(Label(title), contentLayout, children.filterNotNull())
	constructor(title: String, contentLayout: Layout, children: List<Element>) : this(Label(title), contentLayout, children.wrapNodes())
	/**
	 * Uses an empty title string.
	 */
	constructor(contentLayout: Layout, children: List<Element>) : this("", contentLayout, children)

	init {
		// The title bar height is fixed to skin.titleHeight, so the title text never changes it.
		titleContainer.setSizeMode(SizeMode(MaxContentOrLayoutDimension, FixedDimension(skin.titleHeight)))
		contentContainer.setSizeMode(SizeMode.max)

		title.skin=skin.titleText
		title.setSizeMode(SizeMode.max)

		content.setSizeMode(SizeMode.max)
		content.placement.borders = skin.contentBorder
		// Caller nodes are added after the content's size mode and borders are set.
		content.children.addAll(children)
	}

	/**
	 * Updates only the label's text.
	 */
	fun setTitle(value: String) {
		title.text = value
	}


}
