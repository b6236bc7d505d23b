/*
 * Handles location actions on the map through the fragment's presenter. navigateToLocation runs in
 * the presenter's uiScope coroutine and looks up a place by placeId, or else by siteId. It opens
 * place details when the place is found, otherwise directions to the raw position, and does
 * nothing when neither exists. bookLocation builds an appointment at the soonest availability with
 * the soonest provider and asks the view to save it, skipping locations without a soonest
 * provider.
 */
package actions

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import kotlinx.coroutines.launch

class MapLocationActionListener(val mapFragment: AvailabilityMapFragment) : LocationItemListener {

    override fun navigateToLocation(location: Location) {

        val p = mapFragment.presenter
        p.uiScope.launch {
            val placeId = location.navigation?.placeId ?: location.navigation?.siteId
            val place = placeId?.let { p.placesRepository.get().getPlaceById(it, false) }
            if (place != null) p.view?.openPlaceDetails(location.name, place.id)
            else location.navigation?.position?.let {
                p.view?.openDirections(location.name, LatLng(it.lat, it.lng))
            }
        }

    }

    override fun bookLocation(location: Location) {
        mapFragment.presenter.apply {
            location.soonestProvider?.let { provider ->
                val locationLabel = getLocationLabel(location, provider.bookingUrl)
                val availability = LocationAppointment(
                    location.soonestAvailability,
                    provider.id
                    , false, location.id
                )
                view?.saveAppointment(
                    locationLabel,
                    availability
                )
            }
        }
    }
}
