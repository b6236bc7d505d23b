package com.prinelio.client.data.model.cm.map

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The map's starting camera.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMMapDetail(
    val lat: Double,
    val lon: Double,
    val zoom: Float,
)
