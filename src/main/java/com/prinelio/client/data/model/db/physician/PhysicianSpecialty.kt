package com.prinelio.client.data.model.db.physician

/**
 * A row of the PhysicianSpecialties table.
 */
data class PhysicianSpecialty(
    val name: String,
)
