package com.prinelio.client.data.model.local.parking

import com.google.android.gms.maps.model.LatLng

/**
 * The saved parking a route leads back to, and where the trip goes on from there (the next site's
 * destination place, its name and coordinates) when it continues past the parking.
 */
data class ParkingRouteDetail(
    val savedParking: SavedParking,
    val parkingType: String,
    val shouldContinueToNextSite: Boolean,
    val destinationPlaceId: Int?,
    val destinationName: String?,
    val destLatLng: LatLng?,
)
