package fenrador.light_ui.element

/**
 * Marker: the children of such an element are clipped to its visual area.
 */
interface ElementViewport
