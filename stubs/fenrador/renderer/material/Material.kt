/*
 * Stand-in for the engine's materials (not served by any registry): a texture made of a pixel map
 * and its sampling settings, as plain data for the stand-in renderer.
 */
package fenrador.renderer.material

import fenrador.renderer.pixel_map.PixelMap

enum class TextureWrap {
    CLAMP,
}

data class TextureConfig(val wrapX: TextureWrap, val wrapY: TextureWrap)

data class Texture2D(val pixelMap: PixelMap, val config: TextureConfig)

data class SimpleMaterial(val texture: Texture2D)
