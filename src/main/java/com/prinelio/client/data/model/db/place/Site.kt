/*
 * Stores a site converted from its content-model place: coordinates become LatLng, shared fields
 * go into PlaceDetail, and the optional geofence becomes a SiteGeofence. It also keeps the ids of
 * buildings and surface parking on the site, the parking mode, and flags for indoor, outdoor and
 * fallback navigation; the getters below pick fallbacks for the marker and outside navigation.
 */
package com.prinelio.client.data.model.db.place

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.place.CMSite
import com.prinelio.client.data.model.cm.place.detail.SiteType
import com.prinelio.client.data.model.local.parking.ParkingType

/**
 * A row of the Sites table.
 */
data class Site(
    override val id: Int,
    val siteType: SiteType?,
    val mapEnabled: Boolean,
    val defaultDestinationPlaceId: Int?,
    val destinationCoordinates: LatLng?,
    val displayCoordinates: LatLng,
    val formattedAddress: String,
    val buildingsOnSite: List<Int>,
    val parkingType: ParkingType,
    val surfaceParkingPlaceIds: List<Int>,
    val parkingStrictArrival: Boolean?,
    val navigationEnabled: Boolean,
    val outdoorNavigationEnabled: Boolean,
    val navigationFallbackEnabled: Boolean?,
    override val detail: PlaceDetail,
    val streetAddress: StreetAddress,
    val geofence: SiteGeofence?,
    val geoTranslation: GeoTranslation,
) : Place() {

    /**
     * Nullable flags such as parkingStrictArrival and navigationFallbackEnabled pass through
     * unchanged, so null stays distinct from false; geoTranslation is always converted, geofence
     * only when present.
     */
    constructor(cmSite: CMSite) : this(
        id = cmSite.id,
        siteType = cmSite.siteType,
        mapEnabled = cmSite.mapEnabled,
        defaultDestinationPlaceId = cmSite.defaultDestinationPlaceId,
        destinationCoordinates = cmSite.destinationGeo?.toLatLng(),
        displayCoordinates = cmSite.displayGeo.toLatLng(),
        formattedAddress = cmSite.formattedDisplayAddress,
        buildingsOnSite = cmSite.buildingPlaceIds,
        parkingType = cmSite.parkingType,
        surfaceParkingPlaceIds = cmSite.parkingPlaceIds,
        parkingStrictArrival = cmSite.parkingStrictArrival,
        navigationEnabled = cmSite.navigationEnabled,
        outdoorNavigationEnabled = cmSite.outdoorNavigationEnabled,
        navigationFallbackEnabled = cmSite.navigationFallbackEnabled,
        detail = PlaceDetail(cmSite),
        streetAddress = StreetAddress(cmSite.displayAddress),
        geofence = cmSite.geofence?.let { SiteGeofence(it) },
        geoTranslation = GeoTranslation(cmSite.geoTranslation),
    )

    /**
     * With no mapLocation the marker uses a default MapLocation, so it is never null.
     */
    override val indoorMarkerLocation: MapLocation
        get() = mapLocation ?: MapLocation()

    /**
     * Where navigation from outside should go: the destination, else the displayed point.
     */
    val externalNavCoordinates: LatLng
        get() = destinationCoordinates ?: displayCoordinates
}
