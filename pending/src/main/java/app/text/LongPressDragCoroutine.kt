/*
 * Starts drag-gesture detection on a pointer change by wrapping the owner's long-press drag
 * observer in four adapters, all handed to one PointerInputBlock.
 */
package app.text

import input.PointerInputChange
import scroll.PointerInputBlock
import scroll.awaitDragGestures

class LongPressDragCoroutine (
    val owner: DragNode
) {
    /**
     * The observer is read from owner on every call. The block takes the adapters in a different
     * order from their creation (view before repository), and its last argument is null.
     */
    suspend fun invoke(x: PointerInputChange) {
        val longPressDragObserver = owner.longPressDragObserver
        val availabilityAdapter = AvailabilityAdapter(longPressDragObserver)
        val careRepository = CareRepository(longPressDragObserver)
        val availabilityView = AvailabilityView(longPressDragObserver)
        val appointmentClickListener = AppointmentClickListener(longPressDragObserver)
        x.awaitDragGestures(
            PointerInputBlock(
                availabilityAdapter,
                availabilityView,
                careRepository,
                appointmentClickListener,
                null
            )
        )
    }

}
