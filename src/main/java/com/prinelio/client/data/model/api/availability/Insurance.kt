/*
 * Wraps a single name string; Jackson ignores any other JSON fields.
 */
package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Insurance(
        val name: String
)
