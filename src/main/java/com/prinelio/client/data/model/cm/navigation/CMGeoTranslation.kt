/*
 * Pairs a latitude and longitude with a flat map position and rotation; each field defaults to
 * zero when missing from the JSON.
 */
package com.prinelio.client.data.model.cm.navigation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMGeoTranslation(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    @JsonProperty("map_rotation")
    val mapRotation: Float = 0f,
    val x: Float = 0f,
    val y: Float = 0f
)
