/*
 * Click listener for an item's place. When the item has a destination place, it tracks a card
 * action with the card's id and type, the place name, the expanded state and the position. It then
 * opens that place's detail screen through the deep link handler. Without a place, a click does
 * nothing.
 */
package app.dashboard2

import analytics.AnalyticsManager
import android.view.View
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.local.dashboard.ExpandableItemDetail

internal class PlaceNavigationClickListener(
    private val itemDetail: ExpandableItemDetail,
    private val adapter: ExpandableCardAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        itemDetail.destPlace?.also { place ->
            AnalyticsManager.track(
                "DashboardCardAction",
                mapOf(
                    "id" to adapter.card.id,
                    "cardTitle" to place.name,
                    "cardType" to adapter.card.type,
                    "isCardExpanded" to adapter.expanded,
                    "intraCardIndex" to position
                )
            )
            AppEntryPoints.deepLinkHandler(view.context)
                .openPlaceDetail(view.context, place.id)
        }
    }
}
