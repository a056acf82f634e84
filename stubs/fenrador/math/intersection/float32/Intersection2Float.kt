/*
 * Stand-in for the engine's math library (not served by any registry): float intersection tests.
 */
package fenrador.math.intersection.float32

import fenrador.math.geometry.Polygon
import fenrador.math.vector.float32.Vector2f

object Intersection2Float {
    /** Even-odd ray casting: counts the edges that a ray from the point to +x crosses. */
    fun hasPointWithPolygon(point: Vector2f, polygon: Polygon<Vector2f>): Boolean {
        val vertices = polygon.vertices
        var inside = false
        vertices.indices.forEach { i ->
            val a = vertices[i]
            val b = vertices[(i + 1) % vertices.size]
            if ((a.y > point.y) != (b.y > point.y) && point.x < a.x + (point.y - a.y) * (b.x - a.x) / (b.y - a.y)) {
                inside = !inside
            }
        }
        return inside
    }
}
