/*
 * Reloads the selected place by id. Then it either rebuilds the presenter's place list from the
 * configured default ids and updates the selection's marker state, or, when refreshOnly is false,
 * shows the selected place's details.
 */
package app.map.marker

import com.prinelio.client.ui.places.map.network.NetworkMapPresenter

class PlaceRefreshTask(
    private val placeId: Int?,
    private val presenter: NetworkMapPresenter,
    private val refreshOnly: Boolean
) {

    suspend fun run() {
        placeId?.let {
            // A null lookup leaves the previous selection unchanged.
            presenter.placesRepository.getPlaceById(it, false)?.let { updatedPlace ->
                presenter.selectedPlace = updatedPlace
            }
        }
        
        if (refreshOnly) {
            val ids = presenter.configRepository.getDefaultPlaceIds()
            presenter.placesRepository.preloadPlaces(ids)
            // mapNotNull drops ids whose lookup returns null, so the list can be shorter than ids.
            presenter.places = ids.mapNotNull { presenter.placesRepository.getPlaceById(it, true) }
            
            presenter.selectedPlace?.let { selected ->
                val isFilteredOut = !presenter.placeSearchOrchestrator.matchesSearch(selected) || 
                    !presenter.places.any { it.id == selected.id }
                presenter.view?.setPlaceSelected(selected, !isFilteredOut)
            }
        } else {
            presenter.selectedPlace?.let {
                presenter.view?.showPlaceDetails(it)
            }
        }
    }

}
