/*
 * Carries a building id with its default map floor, which may be null.
 */
package com.prinelio.client.data.model.db.place

data class BuildingIdAndDefaultFloor(
    val id: Int,
    val defaultMapFloorId: Int?,
)
