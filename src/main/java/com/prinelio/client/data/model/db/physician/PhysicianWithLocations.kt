/*
 * Groups one physician with the practice location rows loaded for it.
 */
package com.prinelio.client.data.model.db.physician

data class PhysicianWithLocations(
    val physician: Physician,
    val locations: List<PracticeLocation>,
)
