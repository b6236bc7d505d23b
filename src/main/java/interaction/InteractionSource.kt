package interaction

import kotlinx.coroutines.flow.Flow

/**
 * A read-only stream of [Interaction]s.
 */
interface InteractionSource {
    /**
     * [Flow] of [Interaction]s.
     */
    val interactions: Flow<Interaction>
}
