package com.prinelio.client.data.model.local.place

import com.prinelio.client.data.model.db.place.Place

/**
 * A place as a search or list result: its address lines, how far it is by route (feet, whole
 * minutes, GZMPoiDistance travel mode; null when unknown), its open state and label, and whether it
 * is a favorite.
 */
data class ExtendedPlaceDetail(
    val place: Place,
    val rank: Float,
    val placeAddress: Triple<String?, String?, String?>?,
    val travelMode: Int?,
    val distance: Double?,
    val duration: Int?,
    val placeStatus: Pair<Boolean?, String>,
    val isFavorite: Boolean
)
