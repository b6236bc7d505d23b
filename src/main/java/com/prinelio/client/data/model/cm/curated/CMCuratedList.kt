/*
 * Jackson model of a curated list with an id, name and sections.
 */
package com.prinelio.client.data.model.cm.curated

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMCuratedList(
    val id: Int,
    val name: String,
    val sections: List<CMCuratedSection>
)
