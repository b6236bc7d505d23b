package com.prinelio.client.data.model.local.parking

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.db.place.MapLocation
import kotlinx.parcelize.Parcelize

/** A parking spot picked on the indoor map: its map location and the map x/y of the pick. */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParkingSpot(
    val location: MapLocation,
    val x: Float,
    val y: Float
) : Parcelable {
    @get:JsonIgnore val mapSiteId: Int get() = location.mapSiteId
    @get:JsonIgnore val mapBuildingId: Int get() = location.mapBuildingId
    @get:JsonIgnore val mapFloorId: Int get() = location.mapFloorId
}
