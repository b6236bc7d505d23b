package com.prinelio.client.data.model.cm.place.detail

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When a place is shown or searchable: always, never, or only while the user is on site.
 */
enum class PlacePresence {
    @JsonProperty("always") ALWAYS,
    @JsonProperty("never") NEVER,
    @JsonProperty("onsite") ONSITE,
}
