/*
 * Handles a tap on a recent suggestion. It tracks a SearchRecentSelected event with the
 * suggestion's label, id, list position and URL, then passes the suggestion to the adapter's
 * onItemClick. A blank URL is sent unchanged.
 */
package app.typeahead

import android.view.View
import analytics.AnalyticsManager
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

internal class RecentSuggestionClickListener internal constructor(
    private val suggestion: TypeAheadSuggestion,
    private val position: Int,
    private val adapter: RecentSuggestionAdapter,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsManager.track(
            "SearchRecentSelected",
            mapOf(
                "searchType" to "typeahead",
                "resultName" to suggestion.actionLink.label,
                "resultId" to suggestion.id,
                "index" to position,
                "actionUrl" to suggestion.actionLink.url,
            )
        )
        adapter.onItemClick(suggestion)
    }
}
