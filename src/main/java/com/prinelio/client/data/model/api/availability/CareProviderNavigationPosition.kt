/*
 * Holds lat and lng as doubles, mapped from JSON by Jackson, skipping unknown fields.
 */
package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CareProviderNavigationPosition(
        val lat: Double,
        val lng: Double
)
