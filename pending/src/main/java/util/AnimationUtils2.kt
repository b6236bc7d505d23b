package util

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon

/**
 * Map helpers shared by the map fragments and the dashboard's map card.
 */
object AnimationUtils2 {

    /**
     * Readies the Maps SDK for the map's context, so camera updates and marker images can be
     * built for it.
     */
    fun configureMap(map: GoogleMap, context: Context) {
        MapsInitializer.initialize(context)
    }

    /**
     * Adds a marker drawn with [icon], its tip anchored at [latLng]; null when the map adds none.
     */
    fun addMarker(map: GoogleMap, icon: GoogleMapMarkerIcon, latLng: LatLng, zIndex: Float): Marker? =
        map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(icon.bitmapDescriptor)
                .anchor(icon.anchorU, icon.anchorV)
                .zIndex(zIndex)
        )

    /**
     * The bounds holding all [points]; null for fewer than two points, which span no area.
     */
    fun boundsOf(points: List<LatLng>): LatLngBounds? {
        if (points.size < 2) return null
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        return builder.build()
    }
}
