/*
 * Abstract base for places, where a subclass supplies id, a PlaceDetail and an indoor marker
 * location. Every other property reads through to the detail on each access, so the values follow
 * whatever detail the subclass returns. getBranchObject builds a Branch universal object for the
 * path places/<id>, passing the place's name and image URL.
 */
package com.prinelio.client.data.model.db.place

import android.content.Context
import branch.createUniversalObject
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType
import com.prinelio.client.data.model.db.action.ActionLink
import io.branch.indexing.BranchUniversalObject

abstract class Place {
    abstract val id: Int
    abstract val detail: PlaceDetail
    abstract val indoorMarkerLocation: MapLocation

    fun getBranchObject(context: Context): BranchUniversalObject {
        val branchObject = context.createUniversalObject(
            "places/$id",
            name,
            null,
            imageUrl,
        )
        return branchObject
    }

    val name: String get() = detail.name
    val description: String get() = detail.description
    val mapLocation: MapLocation? get() = detail.mapLocation
    /**
     * Null only when mapLocation is null; a present location with unset ids yields -1 rather than
     * null.
     */
    val mapSiteId: Int? get() = mapLocation?.mapSiteId
    val mapFloorId: Int? get() = mapLocation?.mapFloorId
    val mapBuildingId: Int? get() = mapLocation?.mapBuildingId
    val visibleOnMap: PlacePresence get() = detail.visibleOnMap
    val searchable: PlacePresence get() = detail.searchable
    val imageUrl: String? get() = detail.imageUrl
    val scheduleType: WeeklyScheduleType get() = detail.scheduleType
    val dashboardAction: ActionLink? get() = detail.dashboardAction
    val displayName: String get() = detail.displayName
}
