/*
 * Bridges a link tap on an EHR card to analytics and the card's view holder, acting as the (index,
 * link) callback that a link list invokes.
 */
package dashboard

import analytics.AnalyticsManager
import com.prinelio.client.data.model.db.dashboard.EHRCardLink
import com.prinelio.client.data.model.local.dashboard.DashboardCardData

class CardLinkClick(
    val card: DashboardCardData.EHR,
    val listener: EhrCardViewHolder
) : (Int, EHRCardLink) -> Unit {
    override fun invoke(index: Int, link: EHRCardLink) {
        // Logged before cardClicked, so the event is recorded even when the click handler
        // navigates away.
        AnalyticsManager.tracker.track("DashboardCardAction", mutableMapOf(
            "id" to card.id,
            "cardTitle" to card.title,
            "cardType" to card.type,
            "intraCardIndex" to index,
            "cardActionTitle" to link.title,
            "cardActionUrl" to link.actionUrl
        ))
        listener.cardClicked(card, link.actionUrl)
    }
}
