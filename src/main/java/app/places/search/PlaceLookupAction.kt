/*
 * Looks up a place by the query key and opens it directly only when it is a Poi, Landmark or
 * Building whose site has the map enabled. Otherwise it opens search focused on the place.
 */
package app.places.search

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.ui.places.search.PlaceSearchPresenter

class PlaceLookupAction(private val presenter: PlaceSearchPresenter, private val query: String, private val forceMap: Boolean) {
    suspend fun run() {
        // An unknown key opens nothing.
        val place = presenter.placesRepository.getPlaceByKey(query) ?: return
        if (place is Poi || place is Landmark || place is Building) {
            val site = presenter.placesRepository.getSiteForPlace(place)
            if (site != null && site.mapEnabled) {
                // forceMap becomes expandPanel on either path.
                presenter.view?.openPlace(place.id, expandPanel = forceMap)
                return
            }
        }
        presenter.view?.openSearch(placeId = place.id, expandPanel = forceMap)
    }

}
