package com.prinelio.client.data.model.local.parking

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How a site parks: not at all, by level or by spot.
 */
enum class ParkingType {
    @JsonProperty("none") NONE,
    @JsonProperty("level") LEVEL,
    @JsonProperty("spot") SPOT,
}
