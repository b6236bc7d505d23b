/*
 * Passes each marker click to the owner's markerClickCallback, returning false so default map
 * click handling still runs.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerClickRelay(
    private val owner: MarkerMapFragment,
) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        owner.markerClickCallback?.invoke(marker)
        return false
    }
}
