/*
 * Keeps a Compose boolean state true while any press Enter is still open. Either a Release or a
 * Cancel closes it.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

internal class PressStateCollector(
    private val source: InteractionSource,
    private val pressedState: MutableState<Boolean>
) {
    suspend fun collectPress() {
        // Release and Cancel both remove their enter by equality, so Enter A followed by Cancel A
        // leaves the list empty and the state false.
        val presses = mutableListOf<Enter>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is Enter -> presses.add(interaction)
                is Release -> presses.remove(interaction.enter)
                is Cancel -> presses.remove(interaction.enter)
            }
            pressedState.value = presses.isNotEmpty()
        }
    }
}
