/*
 * Handles a tap on a typeahead result by logging a search-result selection with its label, id,
 * position and URL, where a blank URL is sent as null. It then passes the suggestion to the
 * adapter's onItemClick.
 */
package app.typeahead

import android.view.View
import analytics.AnalyticsManager
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

internal class TypeAheadClickListener internal constructor(
    private val suggestion: TypeAheadSuggestion,
    private val position: Int,
    private val adapter: TypeAheadResultAdapter,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsManager.trackSearchResultSelected(
            searchType = "typeahead",
            resultName = suggestion.actionLink.label,
            resultId = suggestion.id,
            index = position,
            actionUrl = suggestion.actionLink.url.ifBlank { null }
        )

        adapter.onItemClick(suggestion)
    }
}
