/*
 * Holds one labelled explore action read from JSON, with optional icon image and tint; url
 * defaults to empty when absent.
 */
package com.prinelio.client.data.model.cm.explore

import android.annotation.SuppressLint
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressLint("ParcelCreator")
data class CMExploreAction(
    val label: String,
    @JsonProperty("icon_image_url") val iconImageUrl: String? = null,
    @JsonProperty("icon_tint_color") val iconTintColor: String? = null,
    val url: String = ""
)
