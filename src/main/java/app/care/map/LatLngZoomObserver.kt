/*
 * Bridges the view model's LatLngZoom LiveData to the fragment's map, creating the map when the
 * fragment has no map controller and moving the camera when it does.
 */
package app.care.map

import androidx.lifecycle.Observer
import com.prinelio.client.data.model.local.place.LatLngZoom

class LatLngZoomObserver(val fragment: CareNearYouMapFragment, val initialZoom: Float?) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The first value sets up the map; later values only move its camera
        val latLngZoom = t as LatLngZoom
        val controller = fragment.mapFragment
        if (controller == null) {
            fragment.setupMap(
                LatLngZoom(
                    latLng = latLngZoom.latLng,
                    zoom = initialZoom ?: latLngZoom.zoom,
                ),
                ViewModelObserverSetup(fragment),
                fragment.markerSelectListener
            )
        } else {
            val update = latLngZoom.toCameraUpdate()
            // A null update leaves the camera where it is.
            if (update != null) controller.moveCamera(update, true, null, true)
        }
    }
}
