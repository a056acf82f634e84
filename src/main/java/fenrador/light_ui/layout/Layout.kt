/*
 * Defines the layout contract: calculate takes the parent's ElementPlacement and its children as
 * LayoutTarget items, and returns a Box2f. The companion offers ready-made OrientationLayout,
 * FreeLayout and TableLayout presets, so callers pick a layout by reference.
 */
package fenrador.light_ui.layout

import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.layout.orientation_layout.OrientationLayout
import fenrador.light_ui.layout.table_layout.TableLayout
import fenrador.light_ui.node.LayoutTarget
import fenrador.light_ui.types.Orientation
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.renderer.misc.AlignMode

interface Layout {
    /**
     * Размеры могут расти и сжиматься
     * Позиции могут свободно двигаться
     * Координаты не имеют границ
     *
     * Ограничения на размер/позицию устанавливаются в Element->ElementPlacement->(inputSize,viewportArea)
     */

    fun calculate(placement: ElementPlacement, items: List<LayoutTarget>): Box2f

    /**
     * Each preset is one shared instance, reused by every caller that picks it.
     */
    companion object {
        val VERTICAL_CENTER = OrientationLayout(Orientation.VERTICAL, AlignMode.CENTER_CENTER)
        val VERTICAL = OrientationLayout(Orientation.VERTICAL, AlignMode.LEFT_TOP)
        val HORIZONTAL_CENTER = OrientationLayout(Orientation.HORIZONTAL, AlignMode.CENTER_CENTER)
        val HORIZONTAL = OrientationLayout(Orientation.HORIZONTAL, AlignMode.LEFT_TOP)
        /**
         * DEFAULT refers to the same instance as VERTICAL_CENTER.
         */
        val DEFAULT = VERTICAL_CENTER
        val FREE = FreeLayout()

        /**
         * These presets pass Orientation.HORIZONTAL with the count from their names; the Nx
         * presets below pass Orientation.VERTICAL.
         */
        val TABLE_1xN = TableLayout(Orientation.HORIZONTAL, 1)
        val TABLE_2xN = TableLayout(Orientation.HORIZONTAL, 2)
        val TABLE_3xN = TableLayout(Orientation.HORIZONTAL, 3)
        val TABLE_4xN = TableLayout(Orientation.HORIZONTAL, 4)

        val TABLE_Nx1 = TableLayout(Orientation.VERTICAL, 1)
        val TABLE_Nx2 = TableLayout(Orientation.VERTICAL, 2)
        val TABLE_Nx3 = TableLayout(Orientation.VERTICAL, 3)
        val TABLE_Nx4 = TableLayout(Orientation.VERTICAL, 4)
    }

}
