/*
 * Declares, on top of SearchView, the map calls marker code can make: selecting a place, moving or
 * animating the camera to a point, and showing place details or clusters.
 */
package app.map.marker

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Place
import app.mapsearch.SearchView

interface MapActionListener : SearchView {
    fun setPlaceSelected(place: Place, focus: Boolean)
    fun animateToLocationWithZoom(latLng: LatLng, zoom: Float)
    fun animateToLocation(latLng: LatLng, withOffset: Boolean)
    fun moveToLocationWithZoom(latLng: LatLng, zoom: Float)
    fun showPlaceDetails(place: Place?)
    fun showPlaceClusters(locations: Map<LatLng?, List<Place>>, requestLocationDetection: Boolean)
}
