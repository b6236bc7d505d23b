/*
 * Opens navigation for a care location, preferring a place looked up by id and falling back to
 * directions to its stored coordinates.
 */
package actions

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.ui.availability.network.AvailabilityMapPresenter

class NavigationLocationLookup(private val careLocation: Location,
        private val presenter: AvailabilityMapPresenter) {
    suspend operator fun invoke() {
        // placeId is used when present, otherwise siteId; with neither, no lookup runs and the
        // directions fallback applies.
        val placeId = careLocation.navigation?.placeId ?: careLocation.navigation?.siteId
        val placeDetails = placeId?.let { presenter.placesRepository.get().getPlaceById(it.toInt(), false) }

        if (placeDetails != null)
            presenter.view?.openPlaceDetails(careLocation.name, placeDetails.id)
        else
            careLocation.navigation?.position?.let {
                presenter.view?.openDirections(careLocation.name, LatLng(it.lat, it.lng))
            }
    }
}
