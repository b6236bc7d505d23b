/*
 * Returns the suggestion held as the second element of a pair, for use wherever a one-argument
 * function is expected.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

object SuggestionExtractor : Function1<Pair<*, TypeAheadSuggestion>, TypeAheadSuggestion> {
    override fun invoke(p1: Pair<*, TypeAheadSuggestion>): TypeAheadSuggestion {
        return p1.second
    }
}
