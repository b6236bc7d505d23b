/*
 * Turns drag callbacks into selection calls on a DragController, tracking where the drag last
 * settled and how far it has moved since. onDragStart begins either an in-bounds or an
 * out-of-bounds selection. onDrag accumulates deltas and moves the start only when the controller
 * accepts an in-bounds update. onStop and onCancel finish the selection only if one exists.
 */
package app.text

import geometry.Offset
import selection.DragController
import selection.DragUtils

class SelectionDragObserver (
    val node: DragNode,
    val controller: DragController
): DragObserver {

    var startPosition = Offset.Zero
    var dragAccumulator = Offset.Zero

    override fun onStop() {
        if (DragUtils.hasSelection(controller, node.state.constraints)) {
            controller.finishSelection()
        }
    }

    override fun onCancel() {
        if (DragUtils.hasSelection(controller, node.state.constraints)) {
            controller.finishSelection()
        }
    }

    override fun onDragStart(position: Long) {
        val layoutCoordinates = node.state.layoutCoordinates
        if (layoutCoordinates != null) {
            if (!layoutCoordinates.isAttached()) {
                return
            }
            // The same position is passed as both start and end of the bounds check.
            if (DragNode.isOutOfBounds(node, position, position)) {
                controller.startOutOfBoundsSelection()
            } else {
                controller.startSelection()
            }
            // Recorded only when coordinates exist and are attached; with null coordinates no
            // selection is started and the old start is kept.
            startPosition = position
        }
        if (!DragUtils.hasSelection(controller, node.state.constraints)) return

        dragAccumulator = Offset.Zero
    }

    override fun onDrag(delta: Long) {
        val layoutCoordinates = node.state.layoutCoordinates
        if (layoutCoordinates != null) {
            if (!layoutCoordinates.isAttached()) {
                return
            }

            if (!DragUtils.hasSelection(controller, node.state.constraints)) return
            // Deltas accumulate against the last accepted start, so a rejected or out-of-bounds
            // update loses no movement: the next call measures from the same start with a larger
            // accumulator.
            dragAccumulator = Offset.plus(dragAccumulator, delta)
            val newPosition = Offset.plus(startPosition, dragAccumulator)
            val consumed = DragNode.isOutOfBounds(node, startPosition, newPosition)
            if (!consumed && controller.updateSelection()) {
                startPosition = newPosition
                dragAccumulator = Offset.Zero
            }
        }
    }

}
