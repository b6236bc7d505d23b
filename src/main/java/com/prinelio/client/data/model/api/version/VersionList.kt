/*
 * Maps a JSON object holding two lists of Version patterns, not_supported and end_of_life,
 * skipping any other keys.
 */
package com.prinelio.client.data.model.api.version

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VersionList(
    @param:JsonProperty("not_supported") val notSupported: List<Version>,
    @param:JsonProperty("end_of_life") val endOfLife: List<Version>
)
