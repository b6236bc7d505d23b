/*
 * Callbacks for one drag gesture: start position, per-move deltas, and stop or cancel.
 */
package app.text

interface DragObserver {

    fun onStop()

    fun onCancel()

    fun onDragStart(position: Long)

    fun onDrag(delta: Long)

}
