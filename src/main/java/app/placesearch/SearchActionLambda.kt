/*
 * Sends a search action URL and title to the search fragment. The pair is stored as pendingSearch
 * while the fragment is not resumed, or parsed at once with ParseSiteUriAction, blocking the
 * caller.
 */
package app.placesearch

import app.places.search.ParseSiteUriAction
import kotlinx.coroutines.runBlocking

class SearchActionLambda(
    private val host: PlaceSearchHostFragment,
    private val actionUrl: String,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        host.getSearchFragment().apply {
            val urlPair = actionUrl to title
            if (!isResumed)
                pendingSearch = urlPair
            else if (activity?.isFinishing == false)
                runBlocking {
                    ParseSiteUriAction(urlPair, presenter)()
                }
        }
    }
}
