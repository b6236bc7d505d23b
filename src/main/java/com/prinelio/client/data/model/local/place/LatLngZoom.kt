/*
 * Pairs a map position with an optional zoom for building a camera update.
 */
package com.prinelio.client.data.model.local.place

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import logging.Logger

data class LatLngZoom(
    val latLng: LatLng,
    val zoom: Float? = null
) {
    // Returns null when the camera update cannot be created
    internal fun toCameraUpdate(): CameraUpdate? = try {
        // Without a zoom, the camera moves to the position and keeps its current zoom.
        if (zoom == null) CameraUpdateFactory.newLatLng(latLng) else CameraUpdateFactory.newLatLngZoom(latLng, zoom.toFloat())
    } catch (e: Exception) {
        Logger.debug(e)
        null
    }
}
