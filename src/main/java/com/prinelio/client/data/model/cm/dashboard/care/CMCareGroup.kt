/*
 * Jackson-bound description of one care group: a title, text colour, icon URL, optional icon tint
 * and the integer place ids it covers.
 */
package com.prinelio.client.data.model.cm.dashboard.care

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and iconTintColorRGBA is the only nullable field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMCareGroup(
    val title: String,

    @JsonProperty("text_color")
    val textColorRGBA: String,

    @JsonProperty("icon_image_url")
    val iconImageUrl: String,

    @JsonProperty("icon_tint_color")
    val iconTintColorRGBA: String?,

    @JsonProperty("place_ids")
    val placeIds: List<Int>
)
