/*
 * Keeps a Compose boolean state true while any HoverEnter from the source has no matching
 * HoverExit.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

internal class HoverStateCollector(
    private val source: InteractionSource,
    private val hoveredState: MutableState<Boolean>
) {
    suspend fun collectHover() {
        // The list is local, so each call starts empty. For example, after Enter A, Enter B and
        // Exit A, one hover remains and the state stays true.
        val hovers = mutableListOf<HoverEnter>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is HoverEnter -> hovers.add(interaction)
                is HoverExit -> hovers.remove(interaction.enter)
            }
            hoveredState.value = hovers.isNotEmpty()
        }
    }
}
