/*
 * Passes a card-grid binding's root view and click callback to the base dashboard view holder, and
 * adds a zero default position.
 */
package app.dashboard.card

import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.jhu.findmyway2.databinding.CardGridBinding

class DashboardCardViewHolder(
    val binding: CardGridBinding,
    cardClicked: (DashboardCardData, String) -> Unit
) : app.dashboard3.DashboardCardViewHolder(binding.root, cardClicked) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
