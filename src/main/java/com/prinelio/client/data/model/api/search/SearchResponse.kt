package com.prinelio.client.data.model.api.search

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The search service's answer: hits grouped by type ("places", "physicians"), best first. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResponse(
    val groups: List<SearchResultGroup> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResultGroup(
    val type: String,
    val result: List<SearchHit> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchHit(
    val id: String,
    val rank: Int = 0,
    val distance: Double = 0.0
)
