package com.prinelio.client.data.model.local.parking

import com.google.android.gms.maps.model.LatLng

/**
 * A route that starts at the user's saved parking: the parking and its type, whether navigation
 * continues outdoors to another site, and the destination (place id, name and position).
 */
data class ParkingRouteDetail(
    val savedParking: SavedParking,
    val parkingType: String,
    val shouldContinueToNextSite: Boolean,
    val destinationPlaceId: Int?,
    val destinationName: String?,
    val destLatLng: LatLng?
)
