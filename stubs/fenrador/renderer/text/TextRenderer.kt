/*
 * Stand-in for the engine's text renderer (not served by any registry): a monospace layout whose
 * glyphs are drawn as filled boxes, since no font files are loaded.
 */
package fenrador.renderer.text

import fenrador.font.FontReference
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Color
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.toQuad
import fenrador.renderer.Renderer2D

/** Sizes of a font in pixels: every character cell is [advance] wide and [lineHeight] tall. */
data class FontMetrics(val lineHeight: Float, val advance: Float, val ascent: Float)

class PixelFont(val metrics: FontMetrics)

object TextRenderer {
    private val metricsColor = Color(1f, 0f, 1f)

    /** Cells are 0.6 of the font size wide and the size tall; the baseline sits at 0.8 of it. */
    fun getPixelFont(font: FontReference) = PixelFont(FontMetrics(font.size, font.size * 0.6f, font.size * 0.8f))

    /**
     * Lays [text] out from (0, 0), one cell per character; '\n' gets a zero-width cell and starts a
     * new line. Lines are not wrapped, so [viewportSize] does not change the result.
     */
    fun createTextLayout(text: String, viewportSize: Vector2f, font: FontReference): TextLayout {
        val metrics = getPixelFont(font).metrics
        var position = Vector2f.ZERO
        val symbols = text.map { char ->
            val width = if (char == '\n') 0f else metrics.advance
            val symbol = SymbolLayout(char, position, Vector2f(width, metrics.lineHeight))
            position = if (char == '\n') Vector2f(0f, position.y + metrics.lineHeight) else position + Vector2f(width, 0f)
            symbol
        }
        return TextLayout(symbols)
    }

    /** Each visible character becomes a box inset in its cell; whitespace draws nothing. */
    fun drawTextLayout(renderer: Renderer2D, matrix: Matrix3f, color: Color, layout: TextLayout) {
        layout.symbols.filter { !it.char.isWhitespace() }.forEach { symbol ->
            val inset = symbol.size * Vector2f(0.1f, 0.2f)
            renderer.drawBox(color, Box2f(symbol.area.min + inset, symbol.area.max - inset), matrix)
        }
    }

    /** Outlines every symbol cell and marks its baseline. */
    fun drawTextLayoutMetrics(renderer: Renderer2D, matrix: Matrix3f, font: FontReference, layout: TextLayout) {
        val ascent = getPixelFont(font).metrics.ascent
        layout.symbols.forEach { symbol ->
            renderer.drawQuadContour(metricsColor, symbol.area.toQuad().convert { matrix.transform(it) }, 1f)
            val baseline = symbol.pivot + Vector2f(0f, ascent)
            renderer.drawBox(metricsColor, Box2f(baseline, baseline + Vector2f(symbol.size.x, 1f)), matrix)
        }
    }
}

/** The JVM getter is renamed so it does not clash with [getTextRenderer]. */
@get:JvmName("textRendererInstance")
val textRenderer = TextRenderer

fun getTextRenderer() = textRenderer
