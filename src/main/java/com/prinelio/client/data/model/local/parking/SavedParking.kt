package com.prinelio.client.data.model.local.parking

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.db.place.MapLocation
import kotlinx.parcelize.Parcelize

/**
 * Where the user parked: the parking POI and, when one was picked, the spot. The map position is
 * the spot's when there is one, else the POI's. [timestamp] is when it was saved.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SavedParking(
    val poiLocation: MapLocation,
    val spot: ParkingSpot?,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {
    @get:JsonIgnore val mapSiteId: Int get() = spot?.mapSiteId ?: poiLocation.mapSiteId
    @get:JsonIgnore val mapBuildingId: Int get() = spot?.mapBuildingId ?: poiLocation.mapBuildingId
    @get:JsonIgnore val mapFloorId: Int get() = spot?.mapFloorId ?: poiLocation.mapFloorId
    @get:JsonIgnore val x: Float get() = spot?.x ?: 0f
    @get:JsonIgnore val y: Float get() = spot?.y ?: 0f
}
