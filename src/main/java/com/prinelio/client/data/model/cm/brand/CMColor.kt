/*
 * Pairs a label with a string value read from JSON, skipping unknown fields.
 */
package com.prinelio.client.data.model.cm.brand

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMColor(
    val label: String,
    val value: String
)
