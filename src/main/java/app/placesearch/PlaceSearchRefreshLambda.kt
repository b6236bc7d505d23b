/*
 * Runs SiteByIdAction on the search fragment's presenter, blocking the caller, only when its
 * activity exists and is not finishing.
 */
package app.placesearch

import app.places.search.SiteByIdAction
import kotlinx.coroutines.runBlocking

class PlaceSearchRefreshLambda(private val host: PlaceSearchHostFragment) : () -> Unit {
    override fun invoke() {
        host.getSearchFragment().run {
            if (activity?.isFinishing == false)
                runBlocking { SiteByIdAction(presenter)() }
        }
    }
}
