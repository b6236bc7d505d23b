/*
 * Handles a click in one of two ways, chosen by type. With type 0, data is a care card and
 * callback a no-argument function: the click is logged to analytics with the card's id, title,
 * type and index, then the function runs. With any other type, data is a RecentsAdapter, and view,
 * index and callback go to its onItemBound hook when one is set.
 */
package app.dashboard

import android.view.View
import analytics.AnalyticsManager
import app.recents.ui.RecentsAdapter
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import kotlin.collections.mapOf

class CardClickListener(
    private val data: Any,
    private val index: Int,
    private val callback: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // These casts throw ClassCastException when data or callback does not match the
                // type.
                val onClick = callback as () -> Unit
                val card = data as DashboardCardData.Care
                AnalyticsManager.track("DashboardCardAction", mapOf(
                    "id" to card.id,
                    "cardTitle" to card.title,
                    "cardType" to card.type,
                    "intraCardIndex" to index
                ))
                onClick()
            }
            else -> {
                val adapter = data as RecentsAdapter<Any?>
                val onItemBound = adapter.onItemBound
                if (onItemBound != null) {
                    onItemBound(view, index, callback)
                }
            }
        }
    }
}
