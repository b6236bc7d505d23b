/*
 * Loads a place by id and opens it on the map when it is not a Site and its site has the map
 * enabled. Otherwise it opens search focused on the place.
 */
package app.places.search

import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.places.search.PlaceSearchPresenter

class PlaceShowAction(private val presenter: PlaceSearchPresenter, private val siteId: Int, private val uriString: String?, private val pair: Pair<String, String>?, private val enabled: Boolean?, private val showMap: Boolean) {

    suspend fun run() {
        // An unknown id opens nothing.
        val place = presenter.placesRepository.getPlaceById(siteId, false) ?: return
        if (place !is Site) {
            val site = presenter.placesRepository.getSiteForPlace(place)
            if (site != null && site.mapEnabled) {
                // The uri string, pair, enabled flag and showMap pass unchanged to whichever view
                // call runs.
                presenter.view?.openPlace(place.id, uriString, pair, enabled, showMap)
                return
            }
        }
        presenter.view?.openSearch(uriString, pair, place.id, enabled, showMap)
    }

}
