/*
 * Delegates Density and adds a suspending scroll query. isScrollableAsync waits on the lock unless
 * a drag or fling has begun, then answers true only for a drag. startDrag and startFling set their
 * flag and release the lock, and stopAll resets everything.
 */
package scroll

import app.unit.Density
import sync.Mutex

class ScrollDensityScope(
    density: Density
) : SuspendingDensity, Density by density {

    private var dragging: Boolean = false

    private var flinging: Boolean = false

    private val lock = Mutex(false)

    override suspend fun isScrollableAsync(): Boolean {
        if (!dragging && !flinging) {
            lock.lock(null)
        }
        return dragging
    }

    fun startFling() {
        flinging = true
        lock.unlock(null)
    }

    fun startDrag() {
        dragging = true
        lock.unlock(null)
    }

    fun stopAll() {
        lock.reset(null)
        dragging = false
        flinging = false
    }

}
