/*
 * Wraps a root element in a Node, gives the node to a Stage and renders into a Renderer2D whose
 * image tests read back pixel by pixel. Each frame clears the renderer before rendering with the
 * chosen tick. The input helpers hand events straight to the stage, so events and frames happen
 * exactly in the order a test calls them.
 */
package fenrador.light_ui

import fenrador.input.InputEvent
import fenrador.input.KeyButton
import fenrador.input.KeyDown
import fenrador.input.KeyTyped
import fenrador.input.KeyUp
import fenrador.input.PointerDown
import fenrador.input.PointerMove
import fenrador.input.PointerUp
import fenrador.light_ui.element.Element
import fenrador.light_ui.node.Node
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Does the host's part for a test: a stage of [root] rendered into a [width] x [height] image.
 */
class TestStage(root: Element, width: Int = 200, height: Int = 200) {
    val node = Node(root)
    val stage = Stage(node)
    val renderer = Renderer2D(width, height)

    /**
     * Returns this so a pixel read can follow directly, as in frame().rgb(x, y); 16 ms is about
     * one frame at 60 Hz.
     */
    fun frame(tick: Duration = 16.milliseconds): TestStage {
        renderer.clear()
        stage.render(renderer, tick)
        return this
    }

    /** The pixel as 0xRRGGBB, alpha dropped. */
    fun rgb(x: Int, y: Int) = renderer.image.getRGB(x, y) and 0xFFFFFF

    /**
     * Returns the event after the stage has handled it, so callers can read what the stage set on
     * it, such as captured.
     */
    fun send(event: InputEvent): InputEvent {
        stage.input(event)
        return event
    }

    fun down(x: Float, y: Float) = send(PointerDown(Vector2f(x, y)))
    fun move(x: Float, y: Float) = send(PointerMove(Vector2f(x, y)))
    fun up(x: Float, y: Float) = send(PointerUp(Vector2f(x, y)))

    fun click(x: Float, y: Float) {
        down(x, y)
        up(x, y)
    }

    fun key(button: KeyButton) {
        send(KeyDown(button))
        send(KeyUp(button))
    }

    /**
     * One KeyTyped per character, in order; an empty string sends nothing.
     */
    fun type(text: String) = text.forEach { send(KeyTyped(it)) }
}
