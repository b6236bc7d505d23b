package com.prinelio.client.data.model.google.geocode

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.LatLng

/**
 * One result of a Google geocode answer; only its location is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeocodeResult(
    val geometry: GeocodeGeometry,
) {
    val latLng: LatLng
        get() = LatLng(geometry.location.lat, geometry.location.lng)
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class GeocodeGeometry(
    val location: GeocodeLatLng,
)
