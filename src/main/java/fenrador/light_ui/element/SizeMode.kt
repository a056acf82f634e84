package fenrador.light_ui.element

import fenrador.math.vector.float32.Vector2f
import kotlin.math.max

/**
 * The rule for one axis; content is the content size plus the borders on that axis.
 */
interface Dimension {
    fun calculate(viewport: Float, content: Float, layout: Float): Float
}

data class FixedDimension(val value: Float) : Dimension {
    override fun calculate(viewport: Float, content: Float, layout: Float) = value
}

data object ContentDimension : Dimension {
    override fun calculate(viewport: Float, content: Float, layout: Float) = content
}

data object ViewDimension : Dimension {
    override fun calculate(viewport: Float, content: Float, layout: Float) = viewport
}

data object MaxContentOrViewDimension : Dimension {
    override fun calculate(viewport: Float, content: Float, layout: Float) = max(content, viewport)
}

/**
 * Sized to the content, stretched to what the layout shares among its children.
 */
data object MaxContentOrLayoutDimension : Dimension {
    override fun calculate(viewport: Float, content: Float, layout: Float) = max(content, layout)
}

data class SizeMode(val x: Dimension, val y: Dimension) {
    companion object {
        val layout = SizeMode(MaxContentOrLayoutDimension, MaxContentOrLayoutDimension)
        val content = SizeMode(ContentDimension, ContentDimension)
        val view = SizeMode(ViewDimension, ViewDimension)
        val max = SizeMode(MaxContentOrViewDimension, MaxContentOrViewDimension)

        fun fixed(size: Vector2f) = SizeMode(FixedDimension(size.x), FixedDimension(size.y))
    }
}
