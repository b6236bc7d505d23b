package com.prinelio.client.data.model.local.parking

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prinelio.client.data.model.db.place.MapLocation

/** A parking spot picked on the indoor map: its map location and the map x/y of the pick. */
data class ParkingSpot(
    val location: MapLocation,
    val x: Float,
    val y: Float
) {
    @get:JsonIgnore val mapSiteId: Int get() = location.mapSiteId
    @get:JsonIgnore val mapBuildingId: Int get() = location.mapBuildingId
    @get:JsonIgnore val mapFloorId: Int get() = location.mapFloorId
}
