/*
 * Click listener for a save-spot button. It tracks the item's destination, wait time state and
 * minutes, distance, the card's expanded state and the position. It then opens the given action
 * link through the deep link handler, using the button's context.
 */
package app.dashboard2

import analytics.AnalyticsManager
import android.view.View
import app.concurrency.AppEntryPoints
import com.google.android.material.button.MaterialButton
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.local.dashboard.ExpandableItemDetail

internal class SaveSpotClickListener(
    private val itemDetail: ExpandableItemDetail,
    private val adapter: ExpandableCardAdapter,
    private val position: Int,
    private val button: MaterialButton,
    private val actionLink: ActionLink
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Missing values are sent as an empty state, 0 minutes and a distance of -1. The item must
        // have a destPlace, since the !! below throws without one.
        val stateString = itemDetail.waitTime?.state?.name ?: ""
        AnalyticsManager.track(
            "SaveMySpot", mapOf(
                "destinationId" to itemDetail.destPlace!!.id,
                "state" to stateString,
                "waitTime" to (itemDetail.waitTime?.waitMinutes ?: 0),
                "distanceToSite" to (itemDetail.distance
                    ?: -1),
                "isCardExpanded" to adapter.expanded,
                "intraCardIndex" to position
            )
        )
        AppEntryPoints.deepLinkHandler(button.context)
            .openActionLink(button.context, actionLink)
    }
}
