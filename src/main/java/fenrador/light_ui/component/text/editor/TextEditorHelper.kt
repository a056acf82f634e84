/*
 * Computes caret geometry and pointer hit-testing for a text editor from an already laid-out text.
 * getCursorArea turns a caret index into a thin box placed at a symbol edge. getNearIndex goes the
 * other way, mapping a pointer to the nearest caret index. Both read only textLayout.symbols and
 * keep no state.
 */
package fenrador.light_ui.component.text.editor

import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.text.SymbolLayout
import fenrador.renderer.text.TextLayout

object TextEditorHelper {
	val BACKSPACE = '\b'
	val CARRIAGE_RETURN = '\r'
	val NEWLINE = '\n'
	val TAB = '\t'
	val DELETE: Char = 127.toChar()
	val SPECIAL_SYMBOLS = listOf(BACKSPACE, CARRIAGE_RETURN, NEWLINE, TAB, DELETE)
	/**
	 * Caret width, in the same units as the symbol areas.
	 */
	private val CURSOR_THICK = 2f

	fun getCursorArea(cursorIndex: Int, textLayout: TextLayout, lineHeight: Float, areaSize: Vector2f): Box2f? {
		val cursorBasis = Vector2f(CURSOR_THICK, 0f)

		if (textLayout.symbols.isEmpty()) {
			// With no symbols, the caret is lineHeight tall and centered in areaSize; e.g.
			// areaSize (100,20) and lineHeight 10 give min (49,5) and size (2,10).
			return  Box2f.byDimension(areaSize/2f - (cursorBasis + Vector2f(0f, lineHeight)) / 2f, cursorBasis + Vector2f(0f, lineHeight))
		} else if (cursorIndex >= textLayout.symbols.size) {
			val nearArea = textLayout.symbols.last().area
			// Past the end, the caret straddles the right edge of the last symbol, half its
			// thickness on each side.
			return Box2f.byDimension(nearArea.min + nearArea.dimension.xAxis - cursorBasis/2f, cursorBasis + nearArea.dimension.yAxis)
		} else {
			val nearArea = textLayout.symbols[cursorIndex].area
			// Otherwise the caret straddles the left edge of the symbol at cursorIndex and takes
			// that symbol's height.
			return Box2f.byDimension(nearArea.min - cursorBasis/2f, cursorBasis + nearArea.dimension.yAxis)
		}
	}

	/**
	 * Returns null only when the layout has no symbols.
	 */
	fun getNearIndex(textLayout: TextLayout, pointer: Vector2f): Int? {
		return textLayout.symbols
			.map { symbol ->
				val area = symbol.area
				if (area.isInside(pointer)) {
					// A containing symbol gets distance 0, so it wins over any nearer center.
					0f to symbol
				} else {
					area.center.distTo(pointer) to symbol
				}
			}.minByOrNull { it.first }?.let { result ->
				val index = textLayout.symbols.indexOf(result.second)
				val nearArea = result.second.area
				val leftSide = nearArea.center.x > pointer.x
				// A pointer left of the symbol's center puts the caret before it, otherwise after;
				// e.g. symbol 3 centered at x=40 with pointer x=45 gives 4.
				if (leftSide) {
					index
				} else {
					index + 1
				}
			}
	}

}
