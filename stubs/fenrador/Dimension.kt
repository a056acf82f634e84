/*
 * Stand-in for the engine's pixel map helpers (not served by any registry): a pixel map's size.
 */
package fenrador

import fenrador.math.vector.int32.Vector2i
import fenrador.renderer.pixel_map.PixelMap

fun PixelMap.dimension() = Vector2i(width, height)
