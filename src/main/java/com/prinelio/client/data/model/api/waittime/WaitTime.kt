package com.prinelio.client.data.model.api.waittime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * state has no annotation, so it is read from the key "state".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WaitTime(
    @JsonProperty("place_id")
    val placeId: Int,
    @JsonProperty("wait_minutes")
    val waitMinutes: Int,
    val state: WaitTimeState
) {
    /**
     * Prefer this to waitMinutes, since any state other than OK yields null instead of a number.
     */
    internal val waitTimeMinsNullable: Int?
        /**
         * Gets the wait times in minutes nullable. If the [state] is [WaitTimeState.OK], it will return the [waitMinutes], otherwise, it will return null.
         */
        get() = if (state == WaitTimeState.OK) waitMinutes else null
}
