/*
 * Geometry and collection helpers: wrapping elements in nodes, building box and ellipse polygons
 * around the origin, transforming a polygon's vertices by a matrix, taking a polygon's
 * axis-aligned bounding box, and building an ascending int range from two ends in any order.
 */
package fenrador.light_ui.util

import fenrador.light_ui.element.Element
import fenrador.light_ui.node.Node
import fenrador.math.angle.float32.RadianFloat
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.geometry.CustomPolygon
import fenrador.math.geometry.Polygon
import fenrador.math.polar.float32.PolarCoordinateFloat
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.math.vector.toQuad
import fenrador.misc.max
import fenrador.misc.min

fun List<Element>.wrapNodes(): List<Node> {
    return this.map { Node(it) }
}

fun Polygon<Vector2f>.getAABBox(): Box2f {
    val vertices = this.vertices
    // Lower and upper are folded across all vertices to get the min and max corners; reduce throws
    // on an empty vertex list.
    return Box2f(vertices.reduce { a, b -> a.lower(b) }, vertices.reduce { a, b -> a.upper(b) })
}

fun boxShape(x: Float, y: Float): Polygon<Vector2f> {
    return boxShape(Vector2f(x, y))
}

fun boxShape(range: Vector2f): Polygon<Vector2f> {
    // The box is built by radius around Vector2f.ZERO, so range is a half-size, not a full size.
    return Box2f.byRadius(Vector2f.ZERO, range).toQuad()
}


fun ellipseShape(x: Float, y: Float, steps: Int = 32): Polygon<Vector2f> {
    return ellipseShape(Vector2f(x, y), steps)
}

fun ellipseShape(range: Vector2f, steps: Int = 32): Polygon<Vector2f> {
    val points = (0..<steps).map {
        // Each point sits at the fraction it/steps of PI2; with steps = 4 the fractions are 0,
        // 0.25, 0.5 and 0.75. Each unit vector is then scaled per component by range, and steps =
        // 0 gives no points.
        val angle = RadianFloat.PI2 * (it.toFloat() / steps.toFloat())
        val delta = PolarCoordinateFloat(1f, angle).toDecart()
        delta * range
    }
    return CustomPolygon(points)
}


fun Matrix3f.transform(polygon: Polygon<Vector2f>): Polygon<Vector2f> {
    return polygon.convert { this.transform(it) }
}

fun IntRange.Companion.betweenInclusive(a: Int, b: Int): IntRange {
    // The ends may come in any order: betweenInclusive(5, 2) gives 2..5.
    return min(a, b)..max(a, b)
}
