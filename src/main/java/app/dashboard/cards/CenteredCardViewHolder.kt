/*
 * Card holder that inflates the centered card layout into the group's root view during
 * construction and exposes it as cardBinding.
 */
package app.dashboard.cards

import android.view.LayoutInflater
import app.view.CardBinding
import app.view.CardGroupBinding
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.jhu.findmyway2.R

internal class CenteredCardViewHolder constructor(
    binding: CardGroupBinding,
    cardClicked: (DashboardCardData, String?) -> Unit,
    closeButtonClicked: (DashboardCardGroup) -> Unit,
) : CardViewHolder(binding.root, cardClicked, closeButtonClicked) {
    /**
     * The card is inflated with attachToRoot false and then added by hand, so bind sees the card's
     * own root instead of the group.
     */
    val cardBinding: CardBinding =
        LayoutInflater.from(binding.root.context)
            .inflate(R.layout.view_dashboard_card_centered, binding.root, false)
            .also { binding.root.addView(it) }
            .let { CardBinding.bind(it) }
}
