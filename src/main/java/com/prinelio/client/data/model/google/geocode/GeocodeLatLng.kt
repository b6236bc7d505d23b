package com.prinelio.client.data.model.google.geocode

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A data class that holds the latitude and longitude parts for a google geocode response.
 *
 * @property lat The latitude.
 * @property lng The longitude.
 */
@JsonIgnoreProperties(ignoreUnknown = true) // Ignore unknown properties
data class GeocodeLatLng(
    val lat: Double,
    val lng: Double
)
