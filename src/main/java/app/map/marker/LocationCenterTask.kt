/*
 * Animates the map view to the latest known location at the configured zoom; nothing happens when
 * the view is null.
 */
package app.map.marker

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.places.map.network.NetworkMapPresenter

class LocationCenterTask(
    private val presenter: NetworkMapPresenter
) {

    suspend fun run() {
        val currentLocation = presenter.locationRepository.latestLocation
        val lng = LatLng(currentLocation.coreLatitude, currentLocation.coreLongitude)
        presenter.view?.animateToLocationWithZoom(lng, presenter.configRepository.getZoom())
    }

}
