/*
 * Carries a floor id with the ids of its parking POIs.
 */
package com.prinelio.client.data.model.db.place

data class FloorParkingIds(
    val id: Int,
    val parkingPoiIds: List<Int>,
)
