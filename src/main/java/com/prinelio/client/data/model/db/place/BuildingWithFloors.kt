/*
 * Pairs one Building with the list of its Floor records.
 */
package com.prinelio.client.data.model.db.place

data class BuildingWithFloors(
    val building: Building,
    val floors: List<Floor>
)
