/*
 * Groups a building's name with its map presence and a nullable indoor display location.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.place.detail.PlacePresence

data class BuildingMapLabel (
    val visibleOnMap: PlacePresence,
    val name: String,
    val indoorDisplayMapLocation: MapLocation?,
)
