/*
 * Forwards drag deltas to a supplied callback. Each drag block runs under a mutex at a given
 * priority and is handed the listener, whose onDelta calls go straight to the constructor
 * callback.
 */
package scroll

import mutator.Mutex
import mutator.MutatePriority
import kotlinx.coroutines.coroutineScope

class ScrollDeltaController(
    private val onDelta: (Float) -> Unit
) : DragState {

    private val listener = object : AppointmentClickListener {

        override fun onDelta(f: Float) {
            onDelta.invoke(f)
        }
    }

    private val mutex = Mutex()

    override suspend fun dragWith(
        priority: MutatePriority,
        block: suspend (AppointmentClickListener) -> Unit,
    ) {
        coroutineScope {
            mutex.mutateWith(listener, priority, block)
        }
    }
}
