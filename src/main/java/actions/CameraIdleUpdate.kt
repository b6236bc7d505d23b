/*
 * Handles the map camera coming to rest by comparing its target with the user's location, then
 * asking the view for a loading state and a search-area marker. All state lives on the shared
 * presenter, so the lastLatLng check at the top sees the value left by the previous call.
 */
package actions

import geo.distanceBetween
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.availability.network.AvailabilityMapPresenter
import kotlin.math.roundToInt

class CameraIdleUpdate(private val presenter: AvailabilityMapPresenter) {
    operator fun invoke() {
        if (presenter.lastLatLng != null) {
            presenter.view?.showCurrentPosition()
        }
        presenter.cameraPosition?.let {
            var markerPosition: LatLng? = it.target
            val userLocation = presenter.locationRepository.getLatLng()
            val distance = it.target.distanceBetween(userLocation)

            // Only a target beyond this distance keeps a marker position; a nearer one clears both
            // lastLatLng and the marker position.
            if (distance > 5.0) {
                presenter.view?.moveCameraTo(it.target)
                presenter.lastLatLng = it.target
            } else {
                presenter.lastLatLng = null
                markerPosition = null
            }

            presenter.view?.showLoadingIndicator(true)
            presenter.view?.showSearchHereButton(false)

            // 256 is tile width and height in pixels
            // 24902 miles is the length of the equator
            val zoomFactor = Math.pow(2.0, it.zoom.toDouble())
            val metersInPixel = 24902 / (zoomFactor * 256)
            val metersInSearchSide = Math.ceil(metersInPixel * presenter.mapWidthPixels)
            // Example: zoom 10 gives zoomFactor 1024 and about 0.095 per pixel; a 1080-pixel map
            // yields 102.6, ceiled to 103, halved by integer division to 51.
            val metersInSearchRadius = metersInSearchSide.roundToInt() / 2

            presenter.view?.addMarker(position = markerPosition, radius = metersInSearchRadius)
        }
    }
}
