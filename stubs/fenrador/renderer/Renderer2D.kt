/*
 * Stand-in for the engine's 2D renderer (not served by any registry): paints into an ARGB
 * BufferedImage with Java2D, antialiased, instead of a GPU surface.
 */
package fenrador.renderer

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.color.Color
import fenrador.math.geometry.Polygon
import fenrador.math.geometry.Quad
import fenrador.math.geometry.builder.BorderMode
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.straight_line.float32.LineSegment2f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.int32.Vector2i
import fenrador.math.vector.toQuad
import fenrador.renderer.vector.VectorGraphic
import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.Shape
import java.awt.geom.AffineTransform
import java.awt.geom.Area
import java.awt.geom.Line2D
import java.awt.geom.Path2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class Renderer2D(width: Int, height: Int) {
    /** The painted pixels; read them with `image.getRGB(x, y)`. */
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)

    val viewPort = Vector2i(width, height)

    private val graphics = image.createGraphics().apply {
        setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE)
    }

    /** Makes the whole image transparent, ignoring the scissor. */
    fun clear() {
        val clip = graphics.clip
        graphics.clip = null
        graphics.composite = AlphaComposite.Src
        graphics.color = java.awt.Color(0, 0, 0, 0)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.composite = AlphaComposite.SrcOver
        graphics.clip = clip
    }

    fun savePng(file: File) {
        ImageIO.write(image, "png", file)
    }

    fun drawQuad(color: Color, quad: Quad<Vector2f>) = drawPolygon(color, quad)

    /** Strokes the closed outline with the line centred on the edges. */
    fun drawQuadContour(color: Color, quad: Quad<Vector2f>, thick: Float) {
        fill(color, stroke(thick).createStrokedShape(path(quad)))
    }

    fun drawPolygon(color: Color, polygon: Polygon<Vector2f>) = fill(color, path(polygon))

    /** Fills [polygon] with [body], then draws a [thick] contour over it on the side [mode] names. */
    fun drawPolygonWithContour(body: Color, contour: Color, polygon: Polygon<Vector2f>, thick: Float, mode: BorderMode) {
        val shape = path(polygon)
        fill(body, shape)
        when (mode) {
            // A stroke twice as wide, cut to the polygon, leaves exactly the inner half.
            BorderMode.INSIDE -> fill(contour, Area(stroke(thick * 2f).createStrokedShape(shape)).apply { intersect(Area(shape)) })
        }
    }

    /** Fills [box] mapped through [matrix]. */
    fun drawBox(color: Color, box: Box2f, matrix: Matrix3f) = drawPolygon(color, box.toQuad().convert { matrix.transform(it) })

    fun drawSegment(color: Color, segment: LineSegment2f, thick: Float) {
        val line = Line2D.Float(segment.a.x, segment.a.y, segment.b.x, segment.b.y)
        fill(color, stroke(thick).createStrokedShape(line))
    }

    /**
     * Draws each textured quad of the graphic's geometry: the texture image is mapped onto the quad
     * by the affine map its first, second and fourth corners define, then through [matrix].
     */
    fun drawGraphic(graphic: VectorGraphic, matrix: Matrix3f) {
        val pixelMap = graphic.material?.texture?.pixelMap ?: return
        val texture = BufferedImage(pixelMap.width, pixelMap.height, BufferedImage.TYPE_INT_ARGB)
        texture.setRGB(0, 0, pixelMap.width, pixelMap.height, pixelMap.pixels, 0, pixelMap.width)
        val textureSize = Vector2f(pixelMap.width.toFloat(), pixelMap.height.toFloat())
        val world = AffineTransform(matrix.m[0], matrix.m[1], matrix.m[3], matrix.m[4], matrix.m[6], matrix.m[7])

        val positions = graphic.geometry.positions
        val texCoords = graphic.geometry.texCoords
        for (start in 0..positions.size - 4 step 4) {
            val source = frame(texCoords[start] * textureSize, texCoords[start + 1] * textureSize, texCoords[start + 3] * textureSize)
            val target = frame(positions[start], positions[start + 1], positions[start + 3])
            val transform = AffineTransform(world).apply {
                concatenate(target)
                concatenate(source.createInverse())
            }
            graphics.drawImage(texture, transform, null)
        }
    }

    /** Limits drawing to [box] in pixels; null draws everywhere again. */
    fun setScissor(box: Box2i?) {
        graphics.clip = box?.let { Rectangle(it.min.x, it.min.y, it.max.x - it.min.x, it.max.y - it.min.y) }
    }

    private fun fill(color: Color, shape: Shape) {
        graphics.color = color.toAwt()
        graphics.fill(shape)
    }

    private fun stroke(thick: Float) = BasicStroke(thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER)

    private fun path(polygon: Polygon<Vector2f>) = Path2D.Float().apply {
        polygon.vertices.forEachIndexed { index, point ->
            if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y)
        }
        closePath()
    }

    /** The affine map taking the unit axes to the edges origin..x and origin..y. */
    private fun frame(origin: Vector2f, x: Vector2f, y: Vector2f) = AffineTransform(
        x.x - origin.x, x.y - origin.y, y.x - origin.x, y.y - origin.y, origin.x, origin.y,
    )

    private fun Color.toAwt() = java.awt.Color(r.coerceIn(0f, 1f), g.coerceIn(0f, 1f), b.coerceIn(0f, 1f), a.coerceIn(0f, 1f))
}
