/*
 * Drives TextEditor with clicks, drags and keys through a TestStage and checks its text, pixels,
 * the clipboard and a log of virtual keyboard calls. Tests that check show and hide install the
 * keyboard object as SurfaceProvider.surface, and resetSurface clears it after each test.
 * Positions follow the 12x20 cells, so the boundary before character i is at x = 12 i and at()
 * clicks one pixel right of it. Modifier combinations are built by holding keys around other key
 * presses.
 */
package fenrador.light_ui.component

import fenrador.ClipBoard
import fenrador.app.surface.Surface
import fenrador.app.surface.SurfaceProvider
import fenrador.app.surface.component.VirtualKeyboardApi
import fenrador.font.FontReference
import fenrador.input.KeyButton
import fenrador.input.KeyButton.ARROW_LEFT
import fenrador.input.KeyButton.ARROW_RIGHT
import fenrador.input.KeyButton.BACKSPACE
import fenrador.input.KeyButton.DELETE
import fenrador.input.KeyDown
import fenrador.input.KeyUp
import fenrador.light_ui.TestStage
import fenrador.light_ui.component.panel.Panel
import fenrador.light_ui.component.text.LabelSkin
import fenrador.light_ui.component.text.TextEditorSkin
import fenrador.light_ui.component.text.editor.TextEditor
import fenrador.light_ui.layout.Layout
import fenrador.math.color.Colors
import fenrador.renderer.misc.AlignMode
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import kotlin.time.Duration.Companion.milliseconds

/**
 * The text editor fed through a stage. Its text is red, left-top, in 12x20 cells from (0, 0); the
 * cursor is white and the panel behind is grey.
 */
class TextEditorTest {
    /**
     * Show calls log S and hide calls log H, so the string reads as the order of calls.
     */
    private val keyboard = object : Surface, VirtualKeyboardApi {
        var log = ""
        override fun showVirtualKeyboard() { log += "S" }
        override fun hideVirtualKeyboard() { log += "H" }
    }

    @AfterEach
    fun resetSurface() {
        // The surface is global; clearing it after every test, pass or fail, keeps the keyboard
        // out of later tests.
        SurfaceProvider.surface = null
    }

    /**
     * Red size-20 text with no back and left-top alignment, the setup behind the 12x20 cells used
     * for positions below.
     */
    private fun editor(text: String = "") = TextEditor(text, AlignMode.LEFT_TOP).apply {
        skin = TextEditorSkin(LabelSkin(FontReference("mono", 20f), Colors.RED, null))
    }

    /** The editors side by side, 100x100 each. */
    private fun stage(vararg editors: TextEditor) = TestStage(Panel(Layout.HORIZONTAL, *editors), 200, 100).frame()

    /** Clicks before character [i] of the first editor. */
    private fun TestStage.at(i: Int) = click(12f * i + 1f, 10f)

    /**
     * Keys sent inside keys arrive while button is held; calls nest for several modifiers.
     */
    private fun TestStage.hold(button: KeyButton, keys: () -> Unit) {
        send(KeyDown(button))
        keys()
        send(KeyUp(button))
    }

    @Test
    fun pointerDownFocusesShowsKeyboardAndTypesAtABlinkingCursor() {
        SurfaceProvider.surface = keyboard
        val e = editor("ac")
        val ts = stage(e)
        ts.at(1)
        // Clicking the focused editor again does not show the keyboard a second time: the log
        // stays one S.
        ts.at(1)
        ts.type("b")
        assertEquals("abc", e.text)
        assertEquals("S", keyboard.log)
        // Typing b at index 1 leaves the cursor before index 2, at x 24; each 600 ms frame after
        // it is expected to toggle the cursor.
        assertEquals(0xFFFFFF, ts.frame().rgb(24, 10))
        assertNotEquals(0xFFFFFF, ts.frame(600.milliseconds).rgb(24, 10))
        assertEquals(0xFFFFFF, ts.frame(600.milliseconds).rgb(24, 10))
        // x 150 lies outside the 100-wide editor, so this click drops focus and hides the
        // keyboard.
        ts.click(150f, 50f)
        assertNotEquals(0xFFFFFF, ts.frame().rgb(24, 10))
        assertEquals("SH", keyboard.log)
    }

    @Test
    fun escapeDropsFocusHidingCursorAndKeyboard() {
        SurfaceProvider.surface = keyboard
        val ts = stage(editor("a"))
        ts.at(1)
        assertEquals(0xFFFFFF, ts.frame().rgb(12, 10))
        ts.key(KeyButton.ESCAPE)
        assertNotEquals(0xFFFFFF, ts.frame().rgb(12, 10))
        assertEquals("SH", keyboard.log)
    }

    @Test
    fun dragSelectsBothEndsInclusiveAndTypingOrBackspaceReplacesTheSelection() {
        val e = editor("hello")
        val ts = stage(e)
        ts.down(13f, 10f)
        ts.move(37f, 10f)
        ts.up(37f, 10f)
        ts.frame()
        // The press at x 13 lands in cell 1 and the move to x 37 in cell 3; both cells are
        // selected, so row 2 reads 0 at x 13 and 46 but not at x 10 or 50, outside 12..48.
        assertEquals(listOf(0, 0), listOf(ts.rgb(13, 2), ts.rgb(46, 2)))
        assertNotEquals(0, ts.rgb(10, 2))
        assertNotEquals(0, ts.rgb(50, 2))
        ts.type("XY")
        assertEquals("hXYo", e.text)
        ts.frame()
        ts.down(1f, 10f)
        ts.move(25f, 10f)
        ts.up(25f, 10f)
        ts.key(BACKSPACE)
        // From x 1 to x 25 selects cells 0 to 2, "hXY", and one backspace removes all of it.
        assertEquals("o", e.text)
    }

    @Test
    fun backspaceDeleteAndArrowsStopAtTheEnds() {
        val e = editor("abcd")
        val other = editor("zz")
        val ts = stage(e, other)
        ts.at(2)
        ts.key(BACKSPACE)
        ts.key(DELETE)
        // Backspace removes b before the cursor at 2, then Delete removes c after it.
        assertEquals("ad", e.text)
        listOf(ARROW_RIGHT, ARROW_RIGHT, DELETE, BACKSPACE).forEach(ts::key)
        assertEquals("a", e.text)
        listOf(ARROW_LEFT, ARROW_LEFT, BACKSPACE, ARROW_RIGHT).forEach(ts::key)
        ts.type("x")
        // At the end the second right arrow and Delete do nothing and backspace removes d; at the
        // start the second left arrow and backspace do nothing; the unfocused editor keeps "zz".
        assertEquals(listOf("ax", "zz"), listOf(e.text, other.text))
    }

    @Test
    fun filtersKeepAllowedOrNotProhibitedSymbols() {
        fun typed(allowed: String?, prohibited: String?) = editor().also {
            it.allowedSymbols = allowed
            it.prohibitedSymbols = prohibited
            stage(it).apply { at(0) }.type("a1b2")
        }.text
        assertEquals("12", typed("0123456789", null))
        assertEquals("ab", typed(null, "0123456789"))
        // With only allowed set just its symbols pass, with only prohibited set all but its
        // symbols pass, and with both a symbol passes if allowed or not prohibited, so 1 stays and
        // only 2 is dropped.
        assertEquals("a1b", typed("1", "12"))
    }

    @Test
    fun maxLengthCutsTheTextAndKeepsTheCursorInside() {
        val e = editor("ab").apply { maxLength = 3 }
        val ts = stage(e)
        ts.at(2)
        ts.type("cd")
        assertEquals("abc", e.text)
        ts.key(BACKSPACE)
        // The cursor stays inside the cut text, after c, so backspace removes c.
        assertEquals("ab", e.text)
    }

    @Test
    fun clipboardKeysActOnlyWithTheirModifiers() {
        val e = editor("ab")
        val ts = stage(e)
        ts.at(2)
        ClipBoard.copyText("Q")
        // ClipBoard is global, so Q is copied first; these keys pressed without modifiers leave
        // both text and clipboard unchanged.
        listOf(KeyButton.V, KeyButton.INSERT, KeyButton.C).forEach(ts::key)
        assertEquals(listOf("ab", "Q"), listOf(e.text, ClipBoard.pasteText()))
        ts.hold(KeyButton.CONTROL_LEFT) { ts.key(KeyButton.V) }
        ts.hold(KeyButton.SHIFT_RIGHT) { ts.key(KeyButton.INSERT) }
        ts.key(KeyButton.V)
        // Control+V and Shift+Insert each paste Q at the end; the plain V after them does not.
        assertEquals("abQQ", e.text)
        ts.hold(KeyButton.CONTROL_RIGHT) { ts.key(KeyButton.C) }
        ts.key(KeyButton.V)
        assertEquals("abQQ", ClipBoard.pasteText())
        ClipBoard.copyText("Z")
        ts.hold(KeyButton.CONTROL_LEFT) { ts.hold(KeyButton.SHIFT_LEFT) { ts.key(KeyButton.INSERT) } }
        // Control, Shift and Insert together paste nothing, and the clipboard again ends as the
        // whole text, replacing Z.
        assertEquals(listOf("abQQ", "abQQ"), listOf(e.text, ClipBoard.pasteText()))
    }

    @Test
    fun enterFiresOnEnterAndControlCharactersAreNotTyped() {
        val e = editor("ab")
        val ts = stage(e)
        val entered = mutableListOf<String>()
        e.onEnter.then { entered += it }
        ts.at(2)
        ts.key(KeyButton.ENTER)
        ts.type("\r\n\t\b\u007f")
        ts.key(KeyButton.NUMPAD_ENTER)
        // Both Enter keys fire onEnter with the current text, while the typed control characters
        // neither change the text nor fire it.
        assertEquals(listOf("ab", "ab"), entered)
        assertEquals("ab", e.text)
    }
}
