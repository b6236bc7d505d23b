/*
 * A three-card group view holder that keeps small, medium and extra-large heights in pixels.
 * CardHeightSyncRunnable divides each card's measured height by these values.
 */
package app.dashboard.card

import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.CardGridBinding

class DashboardThreeCardGroupViewHolder(
    val binding: CardGridBinding,
    cardClicked: (DashboardCardData, String) -> Unit
) : app.dashboard3.DashboardCardViewHolder(binding.root, cardClicked) {
    val smallHeight: Int
    val mediumHeight: Int
    val extraLargeHeight: Int

    /**
     * The values are resolved once from the root view's context, so they follow the resources in
     * effect when the holder is created.
     */
    init {
        val resources = binding.root.context.resources
        smallHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_s)
        mediumHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_m)
        extraLargeHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_xl)
    }
}
