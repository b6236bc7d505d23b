package app.animation

import animation.Transition
import java.util.HashMap
import java.util.HashSet

/**
 * Tracks animation states per transition; each map is guarded by its own lock object.
 */
class AnimationStateHolder(
    internal val setAnimationsTimeCallback: () -> Unit
) {
    internal val pendingKeys = HashSet<Any>()
    internal val pendingSpecs = HashSet<Any>()
    internal val pendingByKey = HashMap<Transition<Any?>, Any?>()
    /**
     * Used only as a monitor; the collections above share it, while valuesByKey has its own
     * valueLock.
     */
    internal val pendingLock = Any()

    internal val valuesByKey = HashMap<Transition<Any?>, Any?>()
    internal val valueLock = Any()
}
