/*
 * Starts a place search on the search fragment once it is resumed, after marking it as awaiting
 * the map.
 */
package app.placesearch

import androidx.lifecycle.lifecycleScope
import app.places.search.SearchPlaceCoroutine

/**
 * PlaceSearchHostFragment passes its placeId as position, expandPanel as selectListItem and
 * startNavigation as showOnMap.
 */
class SearchResultsLambda(
    private val host: PlaceSearchHostFragment,
    private val position: Int,
    private val searchStr: String?,
    private val selectListItem: Boolean?,
    private val showOnMap: Boolean
) : () -> Unit {

    /**
     * Always null here, so SearchPlaceCoroutine gets no autocomplete pair from this path.
     */
    private val platformAutocomplete: Pair<String, String>? = null

    override fun invoke() {
        host.getSearchFragment().apply {
            awaitingMap = true
            lifecycleScope.launchWhenResumed {
                SearchPlaceCoroutine(
                    this@apply,
                    position,
                    searchStr,
                    platformAutocomplete,
                    selectListItem,
                    showOnMap
                )()
            }
        }
    }

}
