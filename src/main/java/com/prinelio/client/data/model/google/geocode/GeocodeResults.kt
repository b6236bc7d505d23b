package com.prinelio.client.data.model.google.geocode

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.android.gms.maps.model.LatLng

/**
 * A data model class that wraps a Google Maps Geocoding API response.
 *
 * @property results The results of the geocoding attempt.
 * @property status The status of the results.
 *
 * @constructor Construct a [GeocodeResults].
 */
@JsonIgnoreProperties(ignoreUnknown = true) // Ignore unknown properties
data class GeocodeResults(
        val results: List<GeocodeResult>,
        val status: String
) {

    /**
     * The [LatLng] for the geocoding request.
     *
     * @return The first [LatLng] if present, null otherwise.
     */
    val latLng: LatLng?
        get() = results.takeIf { results.isNotEmpty() }?.first()?.latLng
}
