/*
 * Walks a node tree and flattens it into the lists of a NodeCollector. collectLayoutTo gathers
 * only layout contexts, while collectTo builds the element, update, render and input lists. As
 * collectTo descends, it multiplies transforms into world matrices and, when
 * StageConfig.viewportFilter is on, skips subtrees whose visual area misses the current viewport.
 * The render list mixes viewport markers (Left) with draw commands (Right) in tree order, and the
 * markers come in START/FINISH pairs around each clipped subtree.
 */
package fenrador.light_ui.node

import fenrador.light_ui.NodeViewport
import fenrador.light_ui.StageConfig
import fenrador.light_ui.element.AbstractContainer
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.ElementUpdate
import fenrador.light_ui.element.ElementViewport
import fenrador.light_ui.element.ElementWithLayout
import fenrador.math.angle.float32.DegreeFloat
import fenrador.math.axis_aligned.int32.Box2i
import fenrador.math.intersection.int32.Intersection2Int
import fenrador.math.quad_matrix.float32.Matrix3f
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.Left
import fenrador.misc.Right
import kotlin.math.max

object NodeCollectorBuilder {
    fun collectLayoutTo(collector: NodeCollector, root: Node) {
        collectLayoutRecursive(collector, root, 0)
    }

    fun collectTo(collector: NodeCollector, root: Node) {
        // The root starts with the identity matrix, and its own visual area serves as the first
        // viewport; if that area is null, Box2i.ZERO is used.
        collectOtherRecursive(collector, root, Matrix3f.IDENTITY, true, 0, NodeViewport.getVisualArea(root, Matrix3f.IDENTITY) ?: Box2i.ZERO)
    }

    private fun collectLayoutRecursive(collector: NodeCollector, node: Node, depth: Int) {
        val layoutList = collector.layoutList

        (node.element as? ElementWithLayout)?.let {
            // Contexts are added in pre-order, so a parent's layout entry always comes before its
            // children's.
            layoutList.add(LayoutContext(node, it))
        }

        (node.element as? AbstractContainer)?.also { group ->
            group.children.forEach {
                collectLayoutRecursive(collector, it, depth + 1)
            }
        }
    }

    private fun collectOtherRecursive(
        collector: NodeCollector,
        node: Node,
        worldMatrix: Matrix3f,
        worldMatrixTranslateOnly: Boolean,
        depth: Int,
        viewport: Box2i,
    ) {
        if (StageConfig.viewportFilter) {
            val elementArea = NodeViewport.getVisualArea(node, worldMatrix)
            // Returning here drops the node and its whole subtree from every list, not just this
            // element.
            if (elementArea == null || !Intersection2Int.hasBoxWithBox(elementArea, viewport)) return
        }

        collector.maxDepth = max(collector.maxDepth, depth)

        collector.elementList.add(ElementContext(node.element, worldMatrix, depth))

        node.element.update?.let {
            collector.updateList.add(it)
        }

        // A node only acts as a viewport while every transform from the root down to it is
        // translation only; any scale or rotation above it turns clipping off for it and all its
        // descendants.
        val viewportHolder = if (worldMatrixTranslateOnly) node.element as? ElementViewport else null

        if (viewportHolder != null) {
            collector.renderList.add(Left(ViewPortContext(node, worldMatrix, ViewPortPhase.START)))
        }

        // Children are then tested against this node's own visual area instead of the inherited
        // viewport.
        val nextViewport = if (viewportHolder == null) viewport else NodeViewport.getVisualArea(node, worldMatrix)
        //  don't draw empty viewport
        if (nextViewport == null) {
            // START was already added, so the matching FINISH is added before returning to keep
            // the pairs balanced; the drawer, the children and the input are all skipped.
            viewportHolder?.let { collector.renderList.add(Left(ViewPortContext(node, worldMatrix, ViewPortPhase.FINISH))) }
            return
        }


        node.element.drawer?.let {
            collector.renderList.add(Right(DrawContext(node, it, worldMatrix, depth)))
        }

        (node.element as? AbstractContainer)?.also { group ->
            group.children.forEach {
                // The check needs scale exactly ONE and rotation exactly ZERO, so a scale of
                // 1.0001 already counts as non-translate.
                val localMatrixTranslateOnly = it.transform.scale == Vector2f.ONE && it.transform.rotation == DegreeFloat.ZERO
                // The child's local matrix is multiplied on the left of the parent's world matrix,
                // so the order of the factors matters.
                val summaryMatrix = it.transform.matrix * worldMatrix
                collectOtherRecursive(collector, it, summaryMatrix, worldMatrixTranslateOnly && localMatrixTranslateOnly, depth + 1, nextViewport)
            }
        }

        node.element.input?.let {
            // Input is added after the children have been visited, so in inputList the descendants
            // come before their parent.
            collector.inputList.add(InputContext(node, it, worldMatrix))

        }

        if (viewportHolder != null) {
            // Closes the bracket after all descendant draw commands, matching the START added
            // above.
            collector.renderList.add(Left(ViewPortContext(node, worldMatrix, ViewPortPhase.FINISH)))
        }
    }

}
