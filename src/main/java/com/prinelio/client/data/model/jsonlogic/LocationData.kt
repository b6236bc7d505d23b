package com.prinelio.client.data.model.jsonlogic

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class for location data.
 *
 * @property siteId The site ID.
 * @property latitude The latitude.
 * @property longitude The longitude.
 */
data class LocationData(
        @JsonProperty("site_id") val siteId: Int,
        val latitude: Double,
        val longitude: Double
)
