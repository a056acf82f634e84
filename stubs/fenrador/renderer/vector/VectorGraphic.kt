/*
 * Stand-in for the engine's vector graphics (not served by any registry): textured geometry as
 * plain data for the stand-in renderer.
 */
package fenrador.renderer.vector

import fenrador.math.geometry.Quad
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.material.SimpleMaterial

/** Quads of four vertices each: [positions] and their texture coordinates in 0..1. */
data class Geometry(val positions: List<Vector2f>, val texCoords: List<Vector2f>)

/** A null material draws nothing. */
data class VectorGraphic(val material: SimpleMaterial?, val geometry: Geometry) {
    companion object {
        val EMPTY = VectorGraphic(null, Geometry(emptyList(), emptyList()))
    }
}

object GeometryBuilder {
    /** The quad's corners take the texture's corners in the order (0,0), (1,0), (1,1), (0,1). */
    fun texturedQuad(quad: Quad<Vector2f>) = Geometry(
        quad.vertices,
        listOf(Vector2f(0f, 0f), Vector2f(1f, 0f), Vector2f(1f, 1f), Vector2f(0f, 1f)),
    )
}
