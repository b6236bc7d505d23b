/*
 * Shared base for dashboard card holders. It sizes a card view by its height category and wires a
 * close button whose listener records the dismissal, then calls closeButtonClicked with the group.
 */
package app.dashboard.cards

import android.view.View
import app.dashboard3.DashboardCardViewHolder
import com.google.android.material.button.MaterialButton
import com.prinelio.client.data.model.cm.dashboard.CardHeight
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.jhu.findmyway2.R

internal abstract class CardViewHolder constructor(
    itemView: View,
    cardClicked: (DashboardCardData, String?) -> Unit,
    val closeButtonClicked: (DashboardCardGroup) -> Unit
) : DashboardCardViewHolder(itemView, cardClicked) {
    fun applyCardHeight(view: View, cardHeight: CardHeight?) {
        view.apply {
            // A null height or any other value gets the small dimension. Only the minimum height
            // is set, so content can still make the view taller.
            minimumHeight = resources.getDimensionPixelSize(
                when (cardHeight) {
                    CardHeight.LARGE -> R.dimen.dashboard_card_height_l
                    CardHeight.MEDIUM -> R.dimen.dashboard_card_height_m
                    else -> R.dimen.dashboard_card_height_s
                }
            )
        }
    }

    fun bindCloseButton(closeButton: MaterialButton, cardGroup: DashboardCardGroup) {
        // Only the first card decides the button's visibility and is the one dismissed, and an
        // empty group throws here.
        val singleCard = cardGroup.cards[0]
        closeButton.visibility =
            if (singleCard.dismissible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        closeButton.setOnClickListener(
            DismissCardClickListener(singleCard, this, cardGroup)
        )
    }
}
