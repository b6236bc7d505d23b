/*
 * Launches a department search once the host's search fragment is resumed, first marking it as
 * awaiting the map; showOnMap goes straight to SearchDepartmentCoroutine.
 */
package app.placesearch

import androidx.lifecycle.lifecycleScope
import app.places.search.SearchDepartmentCoroutine

class DepartmentSearchLambda(
    private val host: PlaceSearchHostFragment,
    private val depId: String,
    private val showOnMap: Boolean
) : () -> Unit {
    override fun invoke() {
        host.getSearchFragment().apply {
            awaitingMap = true
            lifecycleScope.launchWhenResumed {
                SearchDepartmentCoroutine(this@apply, depId, showOnMap)()
            }
        }
    }
}
