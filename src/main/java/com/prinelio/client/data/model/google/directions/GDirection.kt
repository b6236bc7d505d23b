package com.prinelio.client.data.model.google.directions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A Google Directions API answer; only what route preview reads: each route's legs, a leg's
 * distance and duration texts and its steps' encoded polylines.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GDirection(
    val routes: List<GRoute> = emptyList(),
    val status: String? = null
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GRoute(
    val legs: List<GLeg> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GLeg(
    val distance: GTextValue,
    val duration: GTextValue,
    val steps: List<GStep> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GStep(
    val polyline: GPolyline
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GPolyline(
    val points: String
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GTextValue(
    val text: String
)
