/*
 * Backs the interaction stream with one shared flow, so every collector receives each interaction
 * emitted after it starts collecting.
 */
package interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Default [MutableInteractionSource] implementation
 */
class DefaultInteractionSource : MutableInteractionSource {
    /**
     * Up to 16 extra interactions are buffered. When the buffer is full the oldest is dropped
     * instead of suspending, so emit never waits for space.
     */
    private val flow =
        MutableSharedFlow<Interaction>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override val interactions: Flow<Interaction>
        get() = flow

    override fun tryEmit(interaction: Interaction): Boolean {
        return flow.tryEmit(interaction)
    }

    override suspend fun emit(interaction: Interaction) {
        flow.emit(interaction)
    }
}
