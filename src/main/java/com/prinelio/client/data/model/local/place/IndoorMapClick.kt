/*
 * Records an indoor map click: site, building and floor ids, coordinates and an optional key.
 */
package com.prinelio.client.data.model.local.place

import com.prinelio.client.data.model.db.place.MapLocation

data class IndoorMapClick(
    val mapSiteId: Int,
    val mapBuildingId: Int,
    val mapFloorId: Int,
    val x: Float,
    val y: Float,
    val mapKey: String?
) {
    val isMarker get() = mapSiteId >= 0
    /**
     * Null whenever mapKey is null.
     */
    val mapLocation get() = mapKey?.let { MapLocation(mapSiteId, mapBuildingId, mapFloorId,it) }
}
