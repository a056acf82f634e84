/*
 * Implements an editable single-field text element that draws its text, a character-level
 * selection and a blinking cursor, and edits the text from key and pointer input. Key downs, taken
 * only while focused, and key ups maintain the Ctrl/Shift flags, and clipboard, navigation and
 * deletion keys use those flags.
 * A pointer down decides focus, and the drag that follows builds the selection. Every edit passes
 * through setupText (length limit) and setCursorPosition (clamp and blink reset). The cached
 * textLayout that drawing and hit-testing use is rebuilt only in invalidateLayout.
 */
package fenrador.light_ui.component.text.editor

import fenrador.ClipBoard
import fenrador.app.surface.SurfaceProvider
import fenrador.app.surface.component.VirtualKeyboardApi
import fenrador.input.InputEvent
import fenrador.input.KeyButton
import fenrador.input.KeyDown
import fenrador.input.KeyEvent
import fenrador.input.KeyTyped
import fenrador.input.KeyUp
import fenrador.input.PointerDown
import fenrador.input.PointerEvent
import fenrador.input.PointerMove
import fenrador.input.PointerUp
import fenrador.light_ui.component.text.TextEditorSkin
import fenrador.light_ui.component.text.TextHelper
import fenrador.light_ui.element.AbstractElement
import fenrador.light_ui.element.ElementDrawer
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.ElementWithLayout
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.node.DrawContext
import fenrador.light_ui.node.InputContext
import fenrador.light_ui.skin.SkinProvider
import fenrador.light_ui.util.betweenInclusive
import fenrador.math.axis_aligned.float32.Box2f
import fenrador.math.color.Colors
import fenrador.math.vector.float32.Vector2f
import fenrador.misc.clamp
import fenrador.misc.sliceSafe
import fenrador.renderer.Renderer2D
import fenrador.renderer.misc.AlignMode
import fenrador.renderer.text.TextLayout
import fenrador.renderer.text.getTextRenderer
import fenrador.signals.concrete.Signal
import kotlin.time.Duration

/**
 * The element starts at a fixed 100-unit size and acts as its own drawer and input handler.
 */
class TextEditor(text: String = "", val alignMode: AlignMode = AlignMode.CENTER_CENTER) : AbstractElement(SizeMode.fixed(Vector2f(100f))), ElementDrawer, ElementInput,
    ElementWithLayout {
    /**
     * Writing this directly neither clamps the cursor nor rebuilds the layout, because only
     * setupText and invalidateLayout handle those.
     */
    var text = text
    val onEnter = Signal<String>()
    var allowedSymbols: String? = null
    var prohibitedSymbols: String? = null
    var skin: TextEditorSkin = SkinProvider.skin.textEditor
    /**
     * Null means unlimited. setupText applies the limit to the whole result, so with a limit of 5,
     * text "abcd" and the cursor at 0, inserting "xy" gives "xyabcd" cut to "xyabc".
     */
    var maxLength: Int? = null

    private var isCtrl = false
    private var isShift = false
    private var isActive = false
    /**
     * Null means no caret. Otherwise this counts the characters before the caret and lies in
     * 0..text.length.
     */
    private var cursorIndex: Int? = null
    /**
     * Stays true from activation until pointer up, and while it holds, pointer events move the
     * cursor and extend the selection.
     */
    private var selectionPhase = false
    /**
     * Holds the anchor index and the current index of a drag. Both ends are inclusive when drawn
     * or removed.
     */
    private var selectionIndices: Pair<Int, Int>? = null
    private var textLayout = TextLayout.EMPTY

    private val cursorAnimation = TextCursorAnimation()

    override val drawer = this
    override var input: ElementInput = this

    override fun invalidateLayout() {
        // Lays the text out within the viewport. The resulting text bounds become the content
        // area.
        textLayout = TextHelper.calculateLayout(text, placement.viewportSize, skin.label.font, alignMode)
        placement.contentArea = textLayout.area
    }

    override fun draw(renderer: Renderer2D, context: DrawContext, tick: Duration) {
        // The selection boxes are drawn first so the text is painted on top of them.
        drawSelection(renderer, context)
        getTextRenderer().drawTextLayout(renderer, context.worldMatrix, skin.label.color, textLayout)

        if (isActive) {
            getCursorArea()?.let { area ->
                if (cursorAnimation.animate(tick)) {
                    renderer.drawBox(Colors.WHITE, area, context.worldMatrix)
                }
            }
        }
    }

    private fun drawSelection(renderer: Renderer2D, context: DrawContext) {
        selectionIndices?.let { selectionIndices ->
            val range = IntRange.betweenInclusive(selectionIndices.first, selectionIndices.second)
            textLayout.symbols.sliceSafe(range).forEach { symbol ->
                renderer.drawBox(Colors.BLACK, symbol.area, context.worldMatrix)
            }
        }
    }

    private fun getCursorArea(): Box2f? {
        val cursorIndex = cursorIndex
        if (cursorIndex != null) {
            val font = getTextRenderer().getPixelFont(skin.label.font)
            // The font's line height supplies the cursor height.
            return TextEditorHelper.getCursorArea(cursorIndex, textLayout, font.metrics.lineHeight, placement.viewportSize)
        } else {
            return null
        }
    }


    override fun input(event: InputEvent, context: InputContext) {
        if (event is KeyEvent) {
            if (event is KeyDown) {
                // Only a focused editor takes key downs. Only those that specialKeyDown handles are
                // captured, and the rest pass on to other elements.
                if (isActive && specialKeyDown(event.button)) {
                    event.captured = true
                }
            } else if (event is KeyUp) {
                specialKeyUp(event.button)
                event.captured = true
            } else if (event is KeyTyped) {
                // Characters in SPECIAL_SYMBOLS are neither inserted nor captured, because those
                // keys are handled through their key down. Only a focused editor takes the rest.
                if (isActive && !TextEditorHelper.SPECIAL_SYMBOLS.contains(event.char)) {
                    inputSymbols(event.char.toString())
                    event.captured = true
                }
            }
        } else if (event is PointerEvent) {
            if (event is PointerDown || event is PointerMove || event is PointerUp) {
                // Converts to local coordinates so the position can be compared with the viewport
                // box that starts at zero.
                val localPosition = context.worldMatrix.inverse().transform(event.position)
                inputTouch(localPosition, event)
            }
        }
    }

    private fun inputTouch(localPosition: Vector2f, event: PointerEvent) {
        val isInside = localPosition.greaterOrEq(Vector2f.ZERO) && localPosition.lessOrEq(placement.viewportSize)
        if (event is PointerDown) {
            // Only a pointer down changes focus, so a press outside the box deactivates the
            // editor.
            setActive(isInside)
        }
        // An example drag: a down at index 2 finds no cursor, so there is no selection and the
        // cursor goes to 2. A move to 5 gives (2,5), a move to 7 gives (2,7), and moving back to 2
        // gives no selection.
        if (isActive && selectionPhase) {
            val nextIndex = TextEditorHelper.getNearIndex(textLayout, localPosition)

            setupSelection(nextIndex, event)
            // A null nearest index puts the cursor at the start.
            setCursorPosition(nextIndex ?: 0)
        }
        if (event is PointerUp) {
            selectionPhase = false
        }
    }

    fun setActive(value: Boolean) {
        val isChanged = isActive != value
        isActive = value

        if (isActive) {
            // Activation clears the old cursor and selection, so the pointer down that activates
            // sets a fresh cursor through inputTouch.
            selectionPhase = true
            cursorIndex = null
            selectionIndices = null
        }

        // The virtual keyboard is toggled only when the state changes, and surfaces without
        // VirtualKeyboardApi are skipped.
        if (isChanged) {
            (SurfaceProvider.surface as? VirtualKeyboardApi)?.also { api ->
                if (isActive) {
                    api.showVirtualKeyboard()
                } else {
                    api.hideVirtualKeyboard()
                }
            }
        }
    }

    private fun setupSelection(nextIndex: Int?, event: PointerEvent) {
        val lastIndex = cursorIndex

        val startIndex = selectionIndices?.first ?: lastIndex
        val finishIndex = nextIndex

        // A selection needs two different, non-null indices. Otherwise it is cleared.
        selectionIndices = if (startIndex != finishIndex && startIndex != null && finishIndex != null) {
            Pair(startIndex, finishIndex)
        } else {
            null
        }
    }

    private fun specialKeyUp(button: KeyButton) {
        when (button) {
            KeyButton.CONTROL_LEFT, KeyButton.CONTROL_RIGHT -> isCtrl = false
            KeyButton.SHIFT_LEFT, KeyButton.SHIFT_RIGHT -> isShift = false
            else -> {}
        }
    }

    private fun specialKeyDown(button: KeyButton): Boolean {
        when (button) {
            KeyButton.CONTROL_LEFT, KeyButton.CONTROL_RIGHT -> {
                isCtrl = true
                return true
            }

            KeyButton.SHIFT_LEFT, KeyButton.SHIFT_RIGHT -> {
                isShift = true
                return true
            }

            // The key is captured even without Ctrl. The copy takes the whole text, not the
            // selection.
            KeyButton.C -> {
                if (isCtrl) {
                    ClipBoard.copyText(text)
                }
                return true
            }

            // Ctrl is checked first, so Ctrl+Shift+Insert copies instead of pasting.
            KeyButton.INSERT -> {
                if (isCtrl) {
                    ClipBoard.copyText(text)
                } else if (isShift) {
                    ClipBoard.pasteText()?.let { text ->
                        inputSymbols(text)
                    }
                }
                return true
            }

            KeyButton.V -> {
                if (isCtrl) {
                    ClipBoard.pasteText()?.let { text ->
                        inputSymbols(text)
                    }
                }
                return true
            }

            KeyButton.ARROW_LEFT -> {
                // With no cursor the key is left uncaptured. At index 0, the clamp in
                // setCursorPosition keeps the cursor at 0.
                val currentCursorIndex = cursorIndex ?: return false
                setCursorPosition(currentCursorIndex - 1)
                return true
            }

            KeyButton.ARROW_RIGHT -> {
                val currentCursorIndex = cursorIndex ?: return false
                setCursorPosition(currentCursorIndex + 1)
                return true
            }

            KeyButton.ESCAPE -> {
                setActive(false)
                return true
            }

            KeyButton.ENTER, KeyButton.NUMPAD_ENTER -> {
                // Emits the current text and leaves the editor active.
                onEnter.set(text)
                return true
            }

            KeyButton.BACKSPACE -> {
                return removeBackward()
            }

            KeyButton.DELETE -> {
                return removeForward()
            }

            else -> return false
        }

    }

    private fun removeBackward(): Boolean {
        // An existing selection is deleted instead of a single character.
        if (removeSelectionIfExist()) return true

        cursorIndex?.let { cursorIndex ->
            val lastText = this.text
            // With the cursor at the start there is nothing to delete, but the key is still
            // captured.
            if (cursorIndex <= 0) return true
            // For text "abc" with the cursor at 2, this yields "a" + "c" = "ac", and the cursor
            // moves to 1.
            setupText(lastText.sliceSafe(0..<cursorIndex - 1).toString() + lastText.sliceSafe(cursorIndex..lastText.length).toString())
            setCursorPosition(cursorIndex - 1)
            return true
        }

        return false
    }


    private fun removeForward(): Boolean {
        if (removeSelectionIfExist()) return true

        cursorIndex?.let { cursorIndex ->
            val lastText = this.text
            if (cursorIndex >= lastText.length) return true
            // The cursor stays in place, because the removed character was after it.
            setupText(lastText.sliceSafe(0..<cursorIndex).toString() + lastText.sliceSafe(cursorIndex + 1..lastText.length).toString())
            return true
        }

        return false
    }

    private fun removeSelectionIfExist(): Boolean {
        val selectionIndices = selectionIndices ?: return false

        // For "hello" with selection (1,3), this keeps "h" and "o" to give "ho", and the cursor
        // moves to 1.
        val selectionRange = IntRange.betweenInclusive(selectionIndices.first, selectionIndices.second)
        setupText(
            text.sliceSafe(0..<selectionRange.start).toString()
                    + text.sliceSafe(selectionRange.last + 1..<text.length).toString()
        )
        this.selectionIndices = null
        setCursorPosition(selectionRange.start)

        return true
    }

    private fun inputSymbols(inputSymbols: String) {
        val symbols = filterText(inputSymbols)
        if (symbols.isEmpty()) return

        // Typing replaces the selection, and that removal moves the cursor to the selection's
        // start before the insert point is read.
        removeSelectionIfExist()
        // Without a cursor, symbols are inserted at the start.
        val lastCursorIndex = cursorIndex ?: 0
        val lastText = text

        val nextText = lastText.sliceSafe(0..<lastCursorIndex).toString() + symbols + lastText.sliceSafe(lastCursorIndex..lastText.length).toString()

        setupText(nextText)

        // For "abcd" with the cursor at 2, inserting "xy" gives "abxycd" and the cursor 4. If
        // maxLength cut the text, the clamp keeps the cursor within it.
        setCursorPosition((cursorIndex ?: 0) + symbols.length)
    }

    fun setCursorPosition(index: Int?) {
        cursorAnimation.reset()
        // Null stays null. Any other value is clamped to 0..text.length, and the blink restarts on
        // every move.
        cursorIndex = index?.clamp(0, text.length)
    }

    private fun setupText(value: String) {
        var next = value
        maxLength?.let {
            // take keeps the first maxLength characters.
            next = next.take(it)
        }
        text = next
    }

    // Keeps a symbol if it is in the allowed set or absent from the prohibited set
    private fun filterText(inputSymbols: String): String {
        val allowedSymbols = allowedSymbols
        val prohibitedSymbols = prohibitedSymbols
        if (allowedSymbols == null && prohibitedSymbols == null) {
            return inputSymbols
        }

        // With only allowed "0123456789" set, "a1b2" filters to "12". With both sets given, a
        // symbol is kept if either test passes.
        return inputSymbols.filter { symbol ->
            (allowedSymbols != null && allowedSymbols.contains(symbol)) ||
                    (prohibitedSymbols != null && !prohibitedSymbols.contains(symbol))
        }
    }
}
