/*
 * Shows single, unclustered markers on a Google map and passes map events to callbacks given at
 * construction. Both add methods return null while the map is not set, so markers can be added
 * only once it exists. onMapReady installs a MarkerClickRelay before handing over to the base
 * controller, and onMapRefresh reports a null marker to say nothing is selected.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon
import util.AnimationUtils2

/*
-> Single Markers
-> Event Listeners
    -> Marker Click
    -> Camera Move
*/
class MarkerMapFragment(
    context: Context,
    fragmentManager: FragmentManager,
    cameraPosition: CameraPosition? = null,
    onMapReady: (() -> Unit)? = null,
    val markerClickCallback: ((Marker?) -> Unit)? = null,
    onCameraIdle: ((CameraPosition) -> Unit)? = null
): BaseMapController(
    context = context,
    fragmentManager = fragmentManager,
    initialCamera = cameraPosition,
    onReady = onMapReady,
    onCameraIdle = onCameraIdle
) {

    // Markers
    fun addIconMarker(icon: GoogleMapMarkerIcon, latLng: LatLng) = map?.let { AnimationUtils2.addMarker(it, icon, latLng, 0.0f) }

    /**
     * z-index 0 is the marker default, so later markers with the same z-index may draw on top.
     */
    fun addMarker(icon: BitmapDescriptor, latLng: LatLng) = map?.addMarker(
        MarkerOptions()
            .position(latLng)
            .icon(icon)
            .zIndex(0f)
    )

    @SuppressLint("PotentialBehaviorOverride")
    override fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) {
        // The adapter is set on the whole map, so it covers every marker there; with no map it is
        // not set.
        map?.setInfoWindowAdapter(adapter)
    }

    /** Waits for the map and sets it up (keeps it, marker clicks, camera), as the map screens call it. */
    suspend fun awaitMap() = setupMap()

    // Event Listeners
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        // The relay holds this fragment and reads markerClickCallback at each click, so it must be
        // installed before the base setup runs.
        map.setOnMarkerClickListener(MarkerClickRelay(this))
        super.onMapReady(map)
    }

    override fun onMapRefresh() {
        // A null marker means any shown selection should be cleared.
        markerClickCallback?.invoke(null)
    }
}
