/*
 * Holds two integer event limits, one for beacons and one for locations, read from snake_case JSON
 * keys.
 */
package com.prinelio.client.data.model.cm.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMIpsConfig(
    @JsonProperty("beacons_event_limit")
    val beaconsEventLimit: Int,
    @JsonProperty("locations_event_limit")
    val locationsEventLimit: Int,
)
