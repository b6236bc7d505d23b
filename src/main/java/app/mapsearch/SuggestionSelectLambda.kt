/*
 * Routes a selected type-ahead suggestion to onSuggestionSelected, the same handler
 * SuggestionClickLambda uses.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

class SuggestionSelectLambda(
    private val fragment: MapSearchFragment
) : (TypeAheadSuggestion) -> Unit {
    override fun invoke(suggestion: TypeAheadSuggestion) {
        fragment.onSuggestionSelected(suggestion)
    }
}
