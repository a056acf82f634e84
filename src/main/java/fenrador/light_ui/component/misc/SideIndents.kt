/*
 * Stores four float indents in left, top, right, bottom order, and the secondary constructors all
 * expand into that order, with Int forms converted to Float. Derived vectors, side lookup,
 * addition and upper all work on these four values.
 */
package fenrador.light_ui.component.misc

import fenrador.light_ui.layout.LayoutSide
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.max
import fenrador.misc.toPrecision

import kotlinx.serialization.Serializable

/**
 * Use the structure to set the fields for the indents along the sides:
 * [LayoutSide.LEFT], [LayoutSide.RIGHT], [LayoutSide.TOP], [LayoutSide.BOTTOM]
 */
@Serializable
data class SideIndents(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    constructor(space: Float) : this(space, space, space, space)
    /**
     * The x value fills left and right and the y value fills top and bottom, so SideIndents(4f,
     * 2f) gives left=4, top=2, right=4, bottom=2.
     */
    constructor(spaceX: Float, spaceY: Float) : this(spaceX, spaceY, spaceX, spaceY)
    constructor(space: Int) : this(space, space, space, space)
    constructor(spaceX: Int, spaceY: Int) : this(spaceX, spaceY, spaceX, spaceY)
    constructor(left: Int, top: Int, right: Int, bottom: Int) : this(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    companion object {
        val ZERO = SideIndents(0)
    }

    override fun toString(): String {
        return "SideIndents(left=${left.toPrecision(1)}, top=${top.toPrecision(1)}, right=${right.toPrecision(1)}, bottom=${bottom.toPrecision(1)})"
    }

    val leftTop: Vector2f get() = Vector2f(left, top)
    val rightBottom: Vector2f get() = Vector2f(right, bottom)
    /**
     * Sums opposite sides, so left=3 and right=5 give an x size of 8.
     */
    val size: Vector2f get() = Vector2f(left + right, top + bottom)
    operator fun plus(other: SideIndents): SideIndents {
        return SideIndents(
            left + other.left,
            top + other.top,
            right + other.right,
            bottom + other.bottom
        )
    }

    fun gapFromSide(side: LayoutSide): Float {
        return when (side) {
            LayoutSide.LEFT -> left
            LayoutSide.RIGHT -> right
            LayoutSide.TOP -> top
            LayoutSide.BOTTOM -> bottom
        }
    }

    /**
     * Combines each side of both indents with max, one side at a time.
     */
    fun upper(other: SideIndents):SideIndents {
      return  SideIndents(
          max(left, other.left),
          max(top, other.top),
          max(right, other.right),
          max(bottom, other.bottom),
      )
    }
}
