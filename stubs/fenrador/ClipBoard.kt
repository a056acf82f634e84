/*
 * Stand-in for the engine's system clipboard access (not served by any registry): keeps the text
 * in memory.
 */
package fenrador

object ClipBoard {
    private var text: String? = null

    fun copyText(text: String) {
        this.text = text
    }

    /** Null until something is copied. */
    fun pasteText() = text
}
