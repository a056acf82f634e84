/*
 * UI element that shows a pixel map as a textured quad, optionally scaled and rotated. setPixelMap
 * builds the graphic and stores it in data together with its pixel size. invalidateLayout sizes
 * the content area from data.size and scale. draw paints the optional skin background, then draws
 * the graphic through a matrix built from rotate, scale and the world matrix.
 */
package fenrador.light_ui.component.image

import fenrador.dimension
import fenrador.light_ui.component.panel.QuadGraphic
import fenrador.light_ui.component.text.SkinnedElement
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementWithLayout
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.skin.SkinProvider
import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.toQuad
import fenrador.renderer.Renderer2D
import fenrador.renderer.material.SimpleMaterial
import fenrador.renderer.material.Texture2D
import fenrador.renderer.material.TextureConfig
import fenrador.renderer.material.TextureWrap
import fenrador.renderer.pixel_map.PixelMap
import fenrador.renderer.vector.GeometryBuilder
import fenrador.renderer.vector.VectorGraphic
import kotlin.time.Duration

class Image(): SkinnedElement<ImageSkin>(SkinProvider.skin.image, SizeMode.content), ElementDrawer, ElementWithLayout {

    override var drawer: ElementDrawer = this

    /**
     * this() runs first, so every property initializer, including data = DUMMY, has finished
     * before setPixelMap replaces data.
     */
    constructor(pixelMap: PixelMap):this(){
        setPixelMap(pixelMap)
    }

    init {
        // The listener is registered before set(skin) is called, so the initial skin's borders
        // also reach placement.
        skinChanged.then {
            placement.borders = it.borders
        }
        skinChanged.set(skin)
    }

    var data = ImageData.DUMMY
    var scale = 1f

    var rotate: DegreeFloat = DegreeFloat.ZERO

    /**
     * The quad spans from (0,0) to the pixel size, for example (0,0)–(64,32) for a 64×32 map. Both
     * texture axes clamp. The method returns this so calls can be chained.
     */
    fun setPixelMap(pixelMap: PixelMap): Image {
        val size = pixelMap.dimension().toVector2f()
        val quad = GeometryBuilder.texturedQuad(Box2f.byDimension(Vector2f.ZERO, size).toQuad())

        data = ImageData(
            VectorGraphic(
                SimpleMaterial(
                    Texture2D(
                        pixelMap, TextureConfig(
                            wrapX = TextureWrap.CLAMP,
                            wrapY = TextureWrap.CLAMP,
                        )
                    )
                ), quad
            ), size
        )
        return this
    }

    override fun invalidateLayout() {
        // A 200×100 image at scale 0.5 gets a content area from (0,0) to (100,50).
        placement.contentArea = Box2f(Vector2f.ZERO, data.size * scale)
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        // The background quad is drawn first, so the image lies on top of it.
        skin.back?.let {
            QuadGraphic(it).draw(renderer, context, tick)
        }


        // The property is read once, so the size check and the draw use the same value. A size
        // with zero volume skips drawing.
        val data = data
        if (data.size.volume() == 0f) return

        val centerOffset: Vector2f = Vector2f.ZERO

        // When scale is 1 and there is no rotation, only the translation and the world matrix are
        // needed.
        val imageMatrix = if (scale == 1f && rotate == DegreeFloat.ZERO) {
            Matrix3f.translate(centerOffset) * context.worldMatrix
        } else {
            // Read left to right, with worldMatrix applied last, the image is shifted by minus
            // half its unscaled size, rotated, shifted back and then scaled. A 200×100 image
            // therefore turns about (100, 50).
            val rotateOffset = data.size / 2f

            Matrix3f.translate(-rotateOffset) *
                    Matrix3f.rotate(rotate) *
                    Matrix3f.translate(rotateOffset) *
                    Matrix3f.translate(centerOffset) *
                    Matrix3f.scale(Vector2f(scale)) *
                    context.worldMatrix
        }


        renderer.drawGraphic(data.graphic, imageMatrix)
    }
}
