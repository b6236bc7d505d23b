package com.prinelio.client.data.model.api.discovery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The discovery service's answer to /mobile/channels: the network's channels. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverChannelsResult(
    val availableChannels: List<DataChannelMetadata> = emptyList()
)
