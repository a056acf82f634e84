package fenrador.light_ui.component.misc

import fenrador.input.InputEvent
import fenrador.input.PointerDown
import fenrador.input.PointerEvent
import fenrador.input.PointerUp
import fenrador.light_ui.element.ElementInput
import fenrador.light_ui.element.ElementPlacement
import fenrador.light_ui.node.InputContext
import fenrador.math.vector.float32.Vector2f

/**
 * This element allows you to shift any element using the mouse.
 * Shift is performed when the mouse drag occurs inside the protected area.
 * @param placement a protected area is calculated if the parent [ElementPlacement] is synchronized with it.
 * @param moveConsumer a call will be made after each successful mouse drag. The method will only be called if there is a real offset.
 * @param dragStop is called after the drag ends
 * @param canMoveCaptured a drag will be performed even if some element has already captured the event
 */
class DragWithPointer(
    val placement: ElementPlacement,
    val moveConsumer: (Vector2f) -> Unit,
    val dragStop: () -> Unit = { },
    val canMoveCaptured: Boolean = true,
) : ElementInput {
    // Null means no drag is active; it holds the pointer position from the last applied step, in
    // this element's local coordinates.
    private var lastPosition: Vector2f? = null


    /**
     * Checks if the mouse cursor is inside [ElementPlacement]
     * If it is inside, allows you to drag the parent node
     */
    var customIntersection: (ElementPlacement, Vector2f) -> Boolean = { placement, position ->
        position.greaterOrEq(Vector2f.ZERO) && position.lessOrEq(placement.viewportSize)
    }

    /**
     * The method returns true if a drag is currently in progress
     */
    val isDragging: Boolean
        get() = lastPosition != null


    override fun input(event: InputEvent, context: InputContext) {
        if (event !is PointerEvent) return

        with(context) {
            // Converting into local space lets the intersection test compare against the origin
            // and viewport size rather than world coordinates.
            val localPosition = worldMatrix.inverse().transform(event.position)


            if (event is PointerDown) {
                val hasIntersection = customIntersection(placement, localPosition)

                // Without canMoveCaptured, a press already taken by another element does not start
                // a drag; the press is then marked captured.
                if (hasIntersection && (canMoveCaptured || !event.captured)) {
                    event.captured = true
                    start(localPosition)
                }
            } else if (event is PointerUp) {
                // A release is handled even outside the area, so a drag started inside always
                // ends; with no active drag it does nothing.
                finish(localPosition)
            } else {
                // Any other pointer event counts as movement but only shifts while a drag is
                // active, so hovering never calls moveConsumer.
                resume(localPosition)
            }
        }
    }

    /**
     * The method of capturing the drag area
     */
    private fun start(localPosition: Vector2f) {
        this.lastPosition = localPosition
    }

    /**
     * The method of ending the drag
     */
    private fun finish(localPosition: Vector2f) {
        lastPosition?.let {
            // The last bit of travel before release is delivered, then state clears before
            // dragStop runs, so isDragging is false inside it.
            setMove(localPosition - it)
            this.lastPosition = null
            dragStop()
        }
    }

    /**
     * The method of scrolling after the mouse has moved
     */
    private fun resume(localPosition: Vector2f) {
        lastPosition?.let {
            setMove(localPosition - it)
            // Each move reports the delta since the previous event, not since the press: moving
            // from (0,0) to (3,0) to (5,0) reports 3 then 2.
            lastPosition = localPosition
        }
    }

    /**
     * Make sure that the offset is real and send it to the subscriber
     */
    private fun setMove(move: Vector2f) {
        if (move == Vector2f.ZERO) {
            return
        }
        moveConsumer(move)
    }
}
