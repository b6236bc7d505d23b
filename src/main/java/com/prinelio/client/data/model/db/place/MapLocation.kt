/*
 * Holds the site, building and floor ids plus the key that place a position on the map, and
 * converts that position between the content model, the map library's GZMPlaceMapId and Android
 * parcels or JSON. Unknown JSON fields are skipped, so stored data with extra keys still loads.
 */
package com.prinelio.client.data.model.db.place

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.cm.map.CMMapLocation
import com.prinelio.map.GZMPlaceMapId
import kotlinx.parcelize.Parcelize

/**
 * Ids default to -1 when not supplied.
 */
// Parcelable's getStability() is written too when the saved parking is stored as JSON.
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class MapLocation(
    val mapSiteId: Int = -1,
    val mapBuildingId: Int = -1,
    val mapFloorId: Int = -1,
    val mapKey: String = "",
) : Parcelable {

    /**
     * Copies all four fields straight across, so the -1 defaults never apply here.
     */
    constructor(cmMapLocation: CMMapLocation) : this(
        mapSiteId = cmMapLocation.mapSiteId,
        mapBuildingId = cmMapLocation.mapBuildingId,
        mapFloorId = cmMapLocation.mapFloorId,
        mapKey = cmMapLocation.mapKey,
    )

    constructor(gzmPlaceMapId: GZMPlaceMapId) : this(
        mapSiteId = gzmPlaceMapId.siteId,
        mapBuildingId = gzmPlaceMapId.buildingId,
        mapFloorId = gzmPlaceMapId.floorId,
        mapKey = gzmPlaceMapId.key,
    )

    /**
     * Passes the four values positionally, in site, building, floor, key order.
     */
    fun toPlaceMapId() =
        GZMPlaceMapId(
            mapSiteId,
            mapBuildingId,
            mapFloorId,
            mapKey,
        )
}
