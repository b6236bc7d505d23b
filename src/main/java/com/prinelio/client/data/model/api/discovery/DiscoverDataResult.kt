package com.prinelio.client.data.model.api.discovery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The discovery answer: the data channels of a network with their published versions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverDataResult(
    val channels: List<DataChannel> = emptyList(),
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class DataChannel(
    val id: String,
    val name: String,
    val incubated: Boolean = false,
    val live: Boolean = false,
    val published: List<PublishedData>? = null,
)
