package com.prinelio.client.data.model.api.discovery

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A data channel as chosen and stored by the app, without its published versions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DataChannelMetadata(
    val id: String,
    val name: String,
    val incubated: Boolean,
    val live: Boolean,
) {
    constructor(channel: DataChannel) : this(channel.id, channel.name, channel.incubated, channel.live)

    @get:JsonIgnore
    val label: String
        get() = name

    /**
     * The channel offered first: the live one that is not incubated.
     */
    @get:JsonIgnore
    val default: Boolean
        get() = live && !incubated

    /**
     * Incubated channels are for internal testing: hidden from the public channel choice and
     * marked in the debug channel list.
     */
    @get:JsonIgnore
    val internal: Boolean
        get() = incubated
}
