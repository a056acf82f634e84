/*
 * Stand-in for the engine's app surface (not served by any registry): the window or screen the app
 * draws on, which a host may set.
 */
package fenrador.app.surface

interface Surface

object SurfaceProvider {
    var surface: Surface? = null
}
