/*
 * Room query result that joins one Physician with its PracticeLocation, PhysicianAction and
 * PhysicianMedia rows, each matched where physicianId equals the physician's id.
 */
package com.prinelio.client.data.model.db.physician

import androidx.room.Embedded
import androidx.room.Relation

data class FullTorbeTec(
    @Embedded val physician: Physician,
    @Relation(
        parentColumn = "id",
        entityColumn = "physicianId",
        entity = PracticeLocation::class,
        projection = [
            "city",
            "latitude",
            "longitude",
            "phone",
            "state",
            "street1",
            "street2",
            "zipcode",
        ]
    )
    val locations: List<PracticeLocation>,
    @Relation(parentColumn = "id",entityColumn = "physicianId")
    val actions : List<PhysicianAction>,
    @Relation(parentColumn = "id",entityColumn = "physicianId")
    val media : List<PhysicianMedia>
)
