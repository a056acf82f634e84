package fenrador.light_ui.element

import fenrador.math.vector.float32.Vector2f

/**
 * A node's content: its placement and the optional parts that the stage draws, feeds input and
 * updates every frame.
 */
interface Element {
    val placement: ElementPlacement
    val drawer: ElementDrawer?
    val input: ElementInput?
    var update: ElementUpdate?

    /**
     * A free name that the debug report prints.
     */
    var tag: String
}

fun Element.setViewPort(size: Vector2f) {
    placement.viewportSize = size
}

fun Element.setSizeMode(mode: SizeMode) {
    placement.sizeMode = mode
}
