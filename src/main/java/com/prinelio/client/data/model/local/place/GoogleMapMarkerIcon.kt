package com.prinelio.client.data.model.local.place

import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * A drawn map pin. [pivotLeft] is the pin tip's horizontal position as a fraction of the image
 * width; the tip is at the bottom edge.
 */
data class GoogleMapMarkerIcon(
    val icon: BitmapDescriptor,
    val pivotLeft: Float,
) {
    val bitmapDescriptor: BitmapDescriptor get() = icon
    val anchorU: Float get() = pivotLeft
    val anchorV: Float get() = 1f
}
