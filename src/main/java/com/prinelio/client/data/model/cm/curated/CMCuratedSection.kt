/*
 * Jackson model of a named curated section listing its curated places.
 */
package com.prinelio.client.data.model.cm.curated

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMCuratedSection(
    val name: String,
    val places: List<CMCuratedPlace>
)
