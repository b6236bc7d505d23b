/*
 * Stores a POI converted from its content-model place, with its display point as LatLng and shared
 * fields in PlaceDetail; the street address and arrival instruction are converted only when
 * present, else null.
 */
package com.prinelio.client.data.model.db.place

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.place.CMPoi

/**
 * A row of the Pois table.
 */
data class Poi(
    override val id: Int,
    val parentId: Int,
    val displayCoordinates: LatLng,
    val priority: Int,
    val disclaimer: String?,
    val arrivalImageUrl: String?,
    override val detail: PlaceDetail,
    val streetAddress: StreetAddress?,
    val navigationInstruction: NavigationInstruction?,
) : Place() {

    constructor(cmPoi: CMPoi) : this(
        id = cmPoi.id,
        parentId = cmPoi.parentId,
        displayCoordinates = cmPoi.displayGeo.toLatLng(),
        priority = cmPoi.priority,
        disclaimer = cmPoi.disclaimerText,
        arrivalImageUrl = cmPoi.arrivalImageUrl,
        detail = PlaceDetail(cmPoi),
        streetAddress = cmPoi.displayAddress?.let { StreetAddress(it) },
        navigationInstruction = cmPoi.navInstruction?.let { NavigationInstruction(it) },
    )

    /**
     * Falls back to a default MapLocation when the place has none; unlike Building, no separate
     * indoor marker is tried.
     */
    override val indoorMarkerLocation: MapLocation
        get() = mapLocation ?: MapLocation()
}
