/*
 * Passes a tapped type-ahead suggestion straight to the fragment's onSuggestionSelected handler.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

class SuggestionClickLambda(
    private val fragment: MapSearchFragment
) : (TypeAheadSuggestion) -> Unit {
    override fun invoke(suggestion: TypeAheadSuggestion) {
        fragment.onSuggestionSelected(suggestion)
    }
}
