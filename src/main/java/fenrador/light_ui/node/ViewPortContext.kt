/*
 * Pairs a node and its world matrix with a phase, marking where clipping opens or closes.
 */
package fenrador.light_ui.node

import fenrador.math.quad_matrix.float32.Matrix3f

class ViewPortContext(val node: Node, val worldMatrix: Matrix3f, val phase: ViewPortPhase)
