package com.prinelio.client.data.model.local.place

import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.map.GZMPoiDistance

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
) {
    /** The icon of the travel mode: driving, else walking. */
    val travelIcon: Int
        get() = if (travelMode == GZMPoiDistance.TRAVEL_MODE_DRIVING) R.drawable.ic_directions_car_20 else R.drawable.ic_directions_walk_20
}
