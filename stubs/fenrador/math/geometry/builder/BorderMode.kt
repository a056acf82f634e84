/*
 * Stand-in for the engine's math library (not served by any registry): where a contour lies
 * relative to its polygon's edge.
 */
package fenrador.math.geometry.builder

enum class BorderMode {
    INSIDE,
}
