/*
 * Contract the presenter calls to place markers and switch map interactivity.
 */
package app.norvizo

import com.google.android.gms.maps.model.LatLng

interface NorviZoView {
	fun showInitialLocation(yourPosition: LatLng, lastMarker: LatLng?)
	fun showMarker(marker: LatLng?)
	fun onAvailabilityOn()
	fun onAvailabilityOff()
}
