/*
 * Logs a clear-recents tap, runs the adapter's clear callback, then removes the section at
 * position from the list.
 */
package app.explore

import analytics.AnalyticsManager
import android.view.View

class ClearRecentsClickListener(
    val explore: ExploreAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsManager.track(
            "ClearRecents",
            mapOf(
                "view" to "explore",
                "type" to "places"
            )
        )
        explore.clearRecents()
        // List removal precedes the notify so the item count agrees when RecyclerView processes
        // it.
        explore.exploreSections.removeAt(position)
        explore.notifyItemRangeRemoved(position, 1)
    }
}
