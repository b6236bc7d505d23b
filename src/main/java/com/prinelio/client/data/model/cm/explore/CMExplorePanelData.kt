package com.prinelio.client.data.model.cm.explore

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The explore panel of one site with its actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMExplorePanelData(
    @JsonProperty("site_id") val siteId: Int,
    val title: String,
    val actions: List<CMExploreAction> = emptyList(),
)
