/*
 * Keeps a Compose boolean state true while any Focus from the source has no matching Unfocus yet.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

internal class FocusStateCollector(
    private val source: InteractionSource,
    private val focusedState: MutableState<Boolean>
) {
    suspend fun collectFocus() {
        // Open focuses are matched by equality, so Focus A, Focus B, then Unfocus A leaves B open
        // and the state stays true.
        val focuses = mutableListOf<Focus>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is Focus -> focuses.add(interaction)
                is Unfocus -> focuses.remove(interaction.focus)
            }
            // The state is rewritten after every interaction, including those that are not
            // focus-related.
            focusedState.value = focuses.isNotEmpty()
        }
    }
}
