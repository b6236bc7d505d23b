/*
 * Filters the given places by the current search and shows them in groups keyed by display
 * coordinates, then re-selects any selected place with animation.
 */
package app.map.marker

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.places.map.network.NetworkMapPresenter

class GroupMarkersTask(
    private val presenter: NetworkMapPresenter,
    private val places: List<Place>
) {

    suspend fun run() {
        // When the view is null, nothing is filtered or drawn, but the selection step below still
        // runs.
        presenter.view?.let { view ->
            val filteredPlaces = places.filter { place ->
                presenter.placeSearchOrchestrator.matchesSearch(place)
            }

            val clusters = filteredPlaces.groupBy { place ->
                presenter.placesRepository.getDisplayCoordinates2(place)
            }
            view.showPlaceClusters(clusters, presenter.selectedPlace == null)
        }
        
        presenter.selectedPlace?.let {
            presenter.selectPlace(it, true)
        }
    }

}
