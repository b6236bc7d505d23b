/*
 * Pairs a numeric id with the CMActionLink read from the action_link JSON key, ignoring other
 * keys.
 */
package com.prinelio.client.data.model.cm.action

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMTypeAheadSuggestion(
    val id: Int,
    @param:JsonProperty("action_link")
    val actionLink: CMActionLink
)
