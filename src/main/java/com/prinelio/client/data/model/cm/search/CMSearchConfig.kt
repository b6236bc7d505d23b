/*
 * Reads place_sort from the search config JSON; SortType.fromConfigParam maps it, falling back to
 * RANK.
 */
package com.prinelio.client.data.model.cm.search

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMSearchConfig(
    @JsonProperty("place_sort") val placeSort: String,
)
