/*
 * Reads the map marker config: a list of marker places defaulting to an empty list, with unknown
 * keys ignored.
 */
package com.prinelio.client.data.model.cm.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMMapMarker(
    val places: List<CMMapMarkerPlace> = emptyList(),
)
