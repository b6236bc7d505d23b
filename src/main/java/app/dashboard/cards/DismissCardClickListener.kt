/*
 * Handles a close-button tap by adding the card's id to the dismissedCards string set in the app
 * config preferences, then asks the holder to remove the group.
 */
package app.dashboard.cards

import android.content.Context
import android.view.View
import app.concurrency.AppEntryPoints
import androidx.core.content.edit
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup

internal class DismissCardClickListener constructor(
    val card: DashboardCardData,
    val holder: CardViewHolder,
    val cardGroup: DashboardCardGroup
) : View.OnClickListener {
    override fun onClick(view: View) {
        saveDismissedStateForCard(view.context, card.id)
        holder.closeButtonClicked(cardGroup)
    }

    private fun saveDismissedStateForCard(context: Context, cardId: String) {
        val store = AppEntryPoints.appConfigStore(context)
        val dismissedCards: Set<String> =
            store.preferences.getStringSet("dismissedCards", emptySet()) ?: emptySet()
        // The stored set is copied into a new mutable set before adding, because the set returned
        // by getStringSet must not be changed in place. Adding an id that is already there leaves
        // the set as it was.
        val toSet = dismissedCards.toMutableSet().apply { add(cardId) }
        store.preferences
            .edit {
                putStringSet("dismissedCards", toSet)
            }
    }
}
