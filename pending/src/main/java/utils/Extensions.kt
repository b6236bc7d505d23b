package utils

import com.google.android.gms.maps.model.Marker
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon

object Extensions {

    /**
     * Redraws [marker] with [icon], keeping its tip at the marker's position.
     */
    fun updateMarkerIcon(marker: Marker, icon: GoogleMapMarkerIcon) {
        marker.setIcon(icon.bitmapDescriptor)
        marker.setAnchor(icon.anchorU, icon.anchorV)
    }
}
