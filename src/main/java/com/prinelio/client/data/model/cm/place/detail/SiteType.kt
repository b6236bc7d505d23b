/*
 * Maps a site's JSON type string to an enum; "hospital" is the one known value.
 */
package com.prinelio.client.data.model.cm.place.detail

import com.fasterxml.jackson.annotation.JsonProperty

enum class SiteType {
    @JsonProperty("hospital") HOSPITAL,
}
