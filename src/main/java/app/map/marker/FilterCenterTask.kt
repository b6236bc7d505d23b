/*
 * Filters the presenter's places by the current search and shows them in groups keyed by display
 * coordinates. It then re-selects the selected place and, when animating, moves the camera to the
 * configured default position if no selected place is still visible.
 */
package app.map.marker

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.places.map.network.NetworkMapPresenter

class FilterCenterTask(
    private val presenter: NetworkMapPresenter,
    private val animate: Boolean
) {

    suspend fun run() {
        val filteredPlaces = presenter.places.filter { place ->
            presenter.placeSearchOrchestrator.matchesSearch(place)
        }

        presenter.view?.let { view ->
            val clusters = filteredPlaces.groupBy { place ->
                presenter.placesRepository.getDisplayCoordinates2(place)
            }
            view.showPlaceClusters(clusters, false)
        }
        
        presenter.selectedPlace?.let { selected ->
            val isStillVisible = filteredPlaces.any { it.id == selected.id }
            // Selection animates only when animate is set and the selected place still passes the
            // filter.
            presenter.selectPlace(selected, animate && isStillVisible)
            
            // Execution goes past this point only when animating and the selected place was
            // filtered out, so the camera then moves to the default position.
            if (isStillVisible || !animate) {
                return
            }
        }

        if (!animate) {
            return
        }
        val defaultPosition = presenter.configRepository.getCameraPosition()
        val lng = LatLng(defaultPosition.lat, defaultPosition.lon)
        presenter.view?.moveToLocationWithZoom(lng, defaultPosition.zoom)
    }

}
