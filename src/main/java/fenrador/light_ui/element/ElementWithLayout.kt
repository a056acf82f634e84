package fenrador.light_ui.element

interface ElementWithLayout : Element {
    /**
     * Recomputes placement.contentArea from the current viewport size.
     */
    fun invalidateLayout()
}
