/*
 * A four-card group view holder that reads four group heights from dimension resources once, at
 * construction, so that layout code can size its cards against fixed pixel values.
 */
package app.dashboard.card

import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.CardGridBinding

class DashboardFourCardGroupViewHolder(
    val binding: CardGridBinding,
    cardClicked: (DashboardCardData, String) -> Unit
) : app.dashboard3.DashboardCardViewHolder(binding.root, cardClicked) {
    val extraSmallHeight: Int
    val smallHeight: Int
    val mediumHeight: Int
    val largeHeight: Int

    init {
        // getDimensionPixelSize converts each dimension to whole pixels for the device density, so
        // the values differ between screens but stay fixed for this holder's lifetime.
        val resources = binding.root.context.resources
        extraSmallHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_xs)
        smallHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_s)
        mediumHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_m)
        largeHeight = resources.getDimensionPixelSize(R.dimen.dashboard_card_group_height_l)
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }

}
