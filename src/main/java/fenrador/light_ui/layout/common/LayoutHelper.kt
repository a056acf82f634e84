/*
 * Positions precomputed child areas inside a viewport. applyLayout finds the box enclosing all
 * areas, shifts the whole group by the align mode relative to the viewport, and can also align
 * each area across the flow. It hands the results to the children by index through setPlaceList,
 * so both lists must match in order and length.
 */
package fenrador.light_ui.layout.common

import fenrador.light_ui.node.LayoutTarget
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.misc.AlignMode

object LayoutHelper {

    fun applyLayout(alignMode: AlignMode, areaList: List<Box2f>, viewportSize: Vector2f, isHorizontal: Boolean?, children: List<LayoutTarget>): Box2f {
        val fullArea = calculateSize(areaList)
        val size = fullArea.dimension

        val alignOffset = Vector2f(
            alignMode.horizontal.getPosition(viewportSize.x, size.x),
            alignMode.vertical.getPosition(viewportSize.y, size.y),
        )


        val alignedArea = areaList.map {
            // A null isHorizontal skips per-item alignment; otherwise each area is aligned on the
            // cross axis within the group's extent.
            val localOffset = if (isHorizontal != null) {
                if (isHorizontal) {
                    val crossOffset = alignMode.vertical.getPosition(size.y, it.dimension.y)
                    Vector2f(0f, crossOffset)
                } else {
                    val crossOffset = alignMode.horizontal.getPosition(size.x, it.dimension.x)
                    Vector2f(crossOffset, 0f)
                }

            } else {
                Vector2f.ZERO
            }

            Box2f.byDimension(it.min + alignOffset + localOffset, it.dimension)
        }

        setPlaceList(children, alignedArea)

        return Box2f(fullArea.min + alignOffset, fullArea.max + alignOffset)
    }

    fun setPlaceList(children: List<LayoutTarget>, areaList: List<Box2f>){
        // Mismatched lengths throw instead of placing a partial list.
        if (children.size != areaList.size) throw Exception("Expected that list equal. children (${children.size}) not equals areas(${areaList.size})")

        children.forEachIndexed { index, node ->
            node.setPlace(areaList[index])
        }
    }

    fun calculateSize(areaList: List<Box2f>): Box2f {
        if (areaList.isEmpty()) return Box2f.ZERO
        // The empty case returns above because reduce throws on an empty list.
        val min = areaList.map { it.min }.reduce { a, b -> a.lower(b) }
        val max = areaList.map { it.max }.reduce { a, b -> a.upper(b) }
        return calculateSize(min, max)
    }

    fun calculateSize(min: Vector2f, max: Vector2f): Box2f {
        // Taking min.upper(max) as the far corner keeps that corner from falling below min.
        return Box2f(min, min.upper(max))
    }

    fun calculateSize(box: Box2f): Box2f {
        return calculateSize(box.min, box.max)
    }

}
