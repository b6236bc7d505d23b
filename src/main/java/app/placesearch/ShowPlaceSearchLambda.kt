/*
 * Opens one place on the search fragment by running OpenPlaceCoroutine once resumed, after marking
 * it as awaiting the map; the host passes a place id as index.
 */
package app.placesearch

import androidx.lifecycle.lifecycleScope
import app.places.search.OpenPlaceCoroutine

class ShowPlaceSearchLambda(private val host: PlaceSearchHostFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        host.getSearchFragment().apply {
            awaitingMap = true
            lifecycleScope.launchWhenResumed {
                OpenPlaceCoroutine(this@apply, index)()
            }
        }
    }
}
