/*
 * Stand-in for the engine's font handle (not served by any registry): names a font and its size.
 */
package fenrador.font

data class FontReference(val name: String, val size: Float)
