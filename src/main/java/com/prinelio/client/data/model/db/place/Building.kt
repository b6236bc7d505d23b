/*
 * Stores a building converted from its content-model place, with geo points as LatLng and shared
 * fields in PlaceDetail; the two getters pick fallbacks for the indoor marker and outside
 * navigation.
 */
package com.prinelio.client.data.model.db.place

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.place.CMBuilding

/**
 * A row of the Buildings table.
 */
data class Building(
    override val id: Int,
    val parentId: Int,
    val mapEnabled: Boolean,
    val defaultMapFloorId: Int?,
    val defaultDestinationPlaceId: Int?,
    val destinationCoordinates: LatLng?,
    val displayCoordinates: LatLng,
    override val detail: PlaceDetail,
    val indoorDisplayMapLocation: MapLocation?,
    val streetAddress: StreetAddress,
) : Place() {

    constructor(cmBuilding: CMBuilding) : this(
        id = cmBuilding.id,
        parentId = cmBuilding.parentId,
        mapEnabled = cmBuilding.mapEnabled,
        defaultMapFloorId = cmBuilding.mapDefaultFloorId,
        defaultDestinationPlaceId = cmBuilding.defaultDestinationPlaceId,
        destinationCoordinates = cmBuilding.destinationGeo?.toLatLng(),
        displayCoordinates = cmBuilding.displayGeo.toLatLng(),
        detail = PlaceDetail(cmBuilding),
        indoorDisplayMapLocation = cmBuilding.indoorDisplayMapMarker?.let { MapLocation(it) },
        streetAddress = StreetAddress(cmBuilding.displayAddress),
    )

    /**
     * Tries the indoor display marker first, then the place's mapLocation, then a default
     * MapLocation, so callers never get null.
     */
    override val indoorMarkerLocation: MapLocation
        get() = indoorDisplayMapLocation ?: mapLocation ?: MapLocation()

    /**
     * Aims at the destination point when one was given, else at the displayed point.
     */
    val externalNavCoordinates: LatLng
        get() = destinationCoordinates ?: displayCoordinates
}
