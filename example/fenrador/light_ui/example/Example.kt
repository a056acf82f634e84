/*
 * The host's part, as an engine would do it: builds one screen holding one of each component,
 * wraps it in a Stage and drives it from commands read on standard input, one a line. Frames are
 * painted by the stand-in renderer and can be saved as PNG files.
 */
package fenrador.light_ui.example

import fenrador.app.surface.Surface
import fenrador.app.surface.SurfaceProvider
import fenrador.app.surface.component.VirtualKeyboardApi
import fenrador.input.InputEvent
import fenrador.input.KeyButton
import fenrador.input.KeyDown
import fenrador.input.KeyTyped
import fenrador.input.KeyUp
import fenrador.input.PointerDown
import fenrador.input.PointerMove
import fenrador.input.PointerUp
import fenrador.light_ui.DebugReport
import fenrador.light_ui.Stage
import fenrador.light_ui.StageConfig
import fenrador.light_ui.View
import fenrador.light_ui.buildAndUpdate
import fenrador.light_ui.component.button.CheckBox
import fenrador.light_ui.component.button.PushButton
import fenrador.light_ui.component.button.ToggleButton
import fenrador.light_ui.component.image.Image
import fenrador.light_ui.component.panel.Panel
import fenrador.light_ui.component.progressbar.ProgressBar
import fenrador.light_ui.component.scroll.ScrollBox
import fenrador.light_ui.component.spine.Spine
import fenrador.light_ui.component.text.Label
import fenrador.light_ui.component.text.editor.TextEditor
import fenrador.light_ui.component.window.Window
import fenrador.light_ui.element.Container
import fenrador.light_ui.element.Element
import fenrador.light_ui.element.ElementUpdate
import fenrador.light_ui.element.SizeMode
import fenrador.light_ui.element.setSizeMode
import fenrador.light_ui.layout.Layout
import fenrador.light_ui.node.Node
import fenrador.light_ui.util.wrapNodes
import fenrador.math.vector.float32.Vector2f
import fenrador.renderer.Renderer2D
import fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.spine.AnimationState
import ru.fenrador.spine.Skeleton
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The one screen: a window with a label, an editor and three buttons; a progress bar and an image;
 * a scroll box over a panel of labels; a spine.
 */
class DemoView : View {
    val label = Label("Name:").tagged("label")
    val editor = TextEditor().tagged("editor")
    val toggle = ToggleButton("Toggle", isChecked = false, handler = { println("toggle ${it.isChecked}") }).tagged("toggle")
    val push = PushButton("Push", handler = { println("push") }).tagged("push")
    val check = CheckBox(handler = { println("check ${it.isChecked}") }).tagged("check")
    /** The editor draws no back of its own: a panel frames it. */
    val editorFrame = Panel(Layout.DEFAULT, editor).tagged("editorFrame")
    val buttons = Container(Layout.HORIZONTAL_CENTER).tagged("buttons")
    val window = Window("Window", Layout.VERTICAL, label, editorFrame, buttons).tagged("window")

    val progressBar = ProgressBar().tagged("progress")
    val image = Image(checker(64)).tagged("image")
    val media = Container(Layout.VERTICAL_CENTER).tagged("media")

    val list = Panel(Layout.VERTICAL, *(1..10).map { Label("Line $it").tagged("line$it") }.toTypedArray()).tagged("list")
    val scrollBox = ScrollBox().tagged("scroll")
    val spine = Spine(Skeleton(), AnimationState()).tagged("spine")

    override val root: Element = Panel(Layout.TABLE_2xN, window, media, scrollBox, spine).tagged("root")

    init {
        editor.setSizeMode(SizeMode.fixed(Vector2f(200f, 30f)))
        editor.onEnter.then { println("enter $it") }
        buttons.children.addAll(listOf(toggle, push, check).wrapNodes())
        media.children.addAll(listOf(progressBar, image).wrapNodes())
        scrollBox.content.element = list
        scrollBox.setSizeMode(SizeMode.fixed(Vector2f(200f, 150f)))
        spine.setSizeMode(SizeMode.fixed(Vector2f(200f, 150f)))
    }

    /** Builds the screen; its update fills the progress bar slowly, wrapping around when full. */
    fun build(): Element = buildAndUpdate {
        ElementUpdate { tick: Duration -> progressBar.progress = (progressBar.progress + tick.inWholeMilliseconds / 10000f) % 1f }
    }
}

/** A [size] x [size] checker of 8-pixel cells, blue shading into orange across the map. */
fun checker(size: Int) = PixelMap(size, size, IntArray(size * size) { index ->
    val x = index % size
    val y = index / size
    val shade = (x + y) * 255 / (2 * size - 2)
    if ((x / 8 + y / 8) % 2 == 0) (0xFF shl 24) or (shade shl 16) or (0x80 shl 8) or (255 - shade) else 0xFF202020.toInt()
})

fun <E : Element> E.tagged(name: String): E = apply { tag = name }

/** A surface with a virtual keyboard that reports when it is shown or hidden. */
object ConsoleSurface : Surface, VirtualKeyboardApi {
    override fun showVirtualKeyboard() = println("keyboard shown")
    override fun hideVirtualKeyboard() = println("keyboard hidden")
}

fun main(args: Array<String>) {
    val width = args.getOrNull(0)?.toIntOrNull() ?: 800
    val height = args.getOrNull(1)?.toIntOrNull() ?: 600
    SurfaceProvider.surface = ConsoleSurface

    val rootNode = Node(DemoView().build())
    val stage = Stage(rootNode)
    val renderer = Renderer2D(width, height)

    generateSequence(::readLine).forEach { line ->
        try {
            run(line, stage, renderer, rootNode)
        } catch (e: Exception) {
            println("error: $line: ${e.message}")
        }
    }
}

/** Carries out one command line; throws on a malformed one. */
private fun run(line: String, stage: Stage, renderer: Renderer2D, rootNode: Node) {
    val words = line.trim().split(Regex("\\s+"))
    if (words[0].isEmpty()) return
    val args = words.drop(1)
    fun point(): Vector2f {
        require(args.size == 2) { "want X Y" }
        return Vector2f(args[0].toFloat(), args[1].toFloat())
    }
    fun key() = KeyButton.valueOf(args.single())
    fun input(event: InputEvent) = stage.input(event)

    when (words[0]) {
        "frame" -> {
            renderer.clear()
            stage.render(renderer, args.single().toLong().milliseconds)
        }
        "down" -> input(PointerDown(point()))
        "move" -> input(PointerMove(point()))
        "up" -> input(PointerUp(point()))
        "keydown" -> input(KeyDown(key()))
        "keyup" -> input(KeyUp(key()))
        "key" -> key().let { input(KeyDown(it)); input(KeyUp(it)) }
        "type" -> line.trimStart().substring(4).removePrefix(" ").forEach { input(KeyTyped(it)) }
        "png" -> renderer.savePng(File(args.single()))
        "dump" -> println(DebugReport.debugHierarchy(rootNode))
        "debug" -> when (args.single()) {
            "viewports" -> StageConfig.debugViewports = true
            "contents" -> StageConfig.debugContents = true
            "hierarchy" -> StageConfig.debugHierarchy = true
            else -> error("unknown debug flag ${args.single()}")
        }
        else -> error("unknown command")
    }
}
