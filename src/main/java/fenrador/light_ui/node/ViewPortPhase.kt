/*
 * Says whether a viewport marker opens or closes a clipped section of rendering.
 */
package fenrador.light_ui.node

enum class ViewPortPhase {
    START,
    FINISH
}
