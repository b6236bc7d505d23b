/*
 * Bundles the language options, specialty names and physician records that are parsed together
 * from one JSON payload.
 */
package com.prinelio.client.data.model.cm.physician

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMPhysicianData(
    val languages: List<CMPhysicianLanguage>,
    val specialties: List<String>,
    val physicians: List<CMPhysician>
)
