/*
 * Jackson model of a curated place, reading the JSON id field into placeId.
 */
package com.prinelio.client.data.model.cm.curated

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMCuratedPlace(
    @JsonProperty("id") val placeId: Int
)
