/*
 * Models the banner feed for Jackson: a BannerMessage holds an id and its formats, each format
 * gives texts, colours, an optional background image and a button, and the image gives its URL,
 * scale and pixel size. Unknown keys are ignored at every level, and the snake_case JSON keys map
 * to camelCase properties through @JsonProperty.
 */
package com.prinelio.client.data.model.api.banner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The dashboard banner from the banner feed, in one or more display formats. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerMessage(
    val id: String,
    val formats: List<BannerMessageFormat> = emptyList()
)

/**
 * One display variant of a banner; type selects the variant, every other field is optional, and
 * colours stay strings as they arrive in the feed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerMessageFormat(
    val type: BannerMessageType,
    val title: String? = null,
    @JsonProperty("title_color") val titleColor: String? = null,
    val subtitle: String? = null,
    @JsonProperty("subtitle_color") val subtitleColor: String? = null,
    @JsonProperty("background_color") val backgroundColor: String? = null,
    @JsonProperty("background_image") val backgroundImage: BannerImage? = null,
    @JsonProperty("button_label") val buttonLabel: String? = null,
    @JsonProperty("button_label_color") val buttonLabelColor: String? = null,
    @JsonProperty("button_background_color") val buttonBackgroundColor: String? = null,
    @JsonProperty("button_action_url") val buttonActionUrl: String? = null,
)

/** The banner's background picture; width and height (pixels) size the banner for FIT_CONTENT. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerImage(
    val url: String,
    val scale: BannerImageScale? = null,
    val width: Int? = null,
    val height: Int? = null,
)
