package interaction

/**
 * An [InteractionSource] that can also emit [Interaction]s to its [interactions] stream.
 */
interface MutableInteractionSource : InteractionSource {
    /**
     * Tries to emit [interaction] to [interactions], returning immediately. Returns `true` if
     * [interaction] was successfully added, `false` otherwise.
     */
    fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emit [interaction] to [interactions], suspending until there is space in interactions to add
     * the value.
     */
    suspend fun emit(interaction: Interaction)
}
