package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.place.detail.PlacePresence

/**
 * The map label of a POI. Name and location are read through getName() and getMapLocation().
 */
data class PoiMapLabel(
    val visibleOnMap: PlacePresence,
    private val name: String,
    private val shortName: String?,
    private val mapLocation: MapLocation?,
    val priority: Int?,
    val nav_instruction_redirectPlaceId: Int?,
) {
    fun getName(): String = shortName?.takeIf { it.isNotBlank() } ?: name

    fun getMapLocation(): MapLocation? = mapLocation
}
