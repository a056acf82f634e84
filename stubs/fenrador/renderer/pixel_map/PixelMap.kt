/*
 * Stand-in for the engine's pixel map (not served by any registry): plain image data in memory.
 */
package fenrador.renderer.pixel_map

/** [pixels] holds ARGB values row by row, top row first: the pixel (x, y) is at y * width + x. */
class PixelMap(val width: Int, val height: Int, val pixels: IntArray = IntArray(width * height))
