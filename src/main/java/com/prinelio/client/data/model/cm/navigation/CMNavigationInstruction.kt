package com.prinelio.client.data.model.cm.navigation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What to show on arrival at a place, or the place to route to instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMNavigationInstruction(
    @JsonProperty("accept_only") val acceptOnly: Boolean = false,
    @JsonProperty("image_url") val imageUrl: String?,
    val message: String?,
    @JsonProperty("redirect_place_id") val redirectPlaceId: Int?,
)
