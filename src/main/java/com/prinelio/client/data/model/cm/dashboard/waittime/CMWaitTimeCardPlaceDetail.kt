package com.prinelio.client.data.model.cm.dashboard.waittime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One destination of a wait time card: the place, its label and the wait time feed id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMWaitTimeCardPlaceDetail(
    @JsonProperty("place_id") val destId: Int,
    val label: String,
    @JsonProperty("waittime_feed_id") val waitFeedId: Int,
)
