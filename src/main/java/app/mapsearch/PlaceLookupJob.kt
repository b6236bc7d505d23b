/*
 * Looks up a place by id. Only when a place comes back is it recorded as a recent place and shown
 * in the view.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.places.map.MapSearchPresenter

class PlaceLookupJob(private val presenter: MapSearchPresenter, private val placeIndex: Int) {
    suspend fun lookUp() {
        presenter.placesRepository.getPlaceById(placeIndex, false)?.let { place: Place ->
            presenter.favoritesRepository.addRecentPlace(placeIndex)
            presenter.view?.showPlace(place)
        }
    }
}
