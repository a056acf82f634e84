/*
 * Stand-in for the engine's on-screen keyboard control (not served by any registry): implemented
 * by surfaces that have one.
 */
package fenrador.app.surface.component

interface VirtualKeyboardApi {
    fun showVirtualKeyboard()
    fun hideVirtualKeyboard()
}
