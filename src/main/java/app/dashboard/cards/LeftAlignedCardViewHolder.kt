/*
 * Card holder that inflates the left-aligned background card layout into the group's root during
 * construction and exposes it as cardBinding. Sizing and close handling come from CardViewHolder.
 */
package app.dashboard.cards

import android.view.LayoutInflater
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.jhu.findmyway2.R
import app.view.BackgroundCardBinding
import app.view.CardGroupBinding

internal class LeftAlignedCardViewHolder constructor(
    binding: CardGroupBinding,
    cardClicked: (DashboardCardData, String?) -> Unit,
    closeButtonClicked: (DashboardCardGroup) -> Unit
) : CardViewHolder(binding.root, cardClicked, closeButtonClicked) {
    /**
     * The card is inflated detached and then added, so the binding wraps the card's own root.
     */
    val cardBinding: BackgroundCardBinding =
        LayoutInflater.from(binding.root.context)
            .inflate(R.layout.view_dashboard_card_left_aligned, binding.root, false)
            .also { binding.root.addView(it) }
            .let { BackgroundCardBinding.bind(it) }
}
