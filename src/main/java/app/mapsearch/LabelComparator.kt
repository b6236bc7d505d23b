/*
 * Orders pairs ascending by the action link label of their second element, with null labels
 * sorting first.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion

class LabelComparator<T> : Comparator<Pair<*, TypeAheadSuggestion>> {
    override fun compare(o1: Pair<*, TypeAheadSuggestion>, o2: Pair<*, TypeAheadSuggestion>): Int {
        return compareValues(o1.second.actionLink.label, o2.second.actionLink.label)
    }
}
