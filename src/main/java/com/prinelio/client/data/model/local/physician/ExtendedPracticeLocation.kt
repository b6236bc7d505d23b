package com.prinelio.client.data.model.local.physician

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.map.GZMPoiDistance

/**
 * A physician's practice location as a list or map result: a static map image (when built), the
 * route distance in feet (null when unknown) and the icon of the travel mode.
 */
data class ExtendedPracticeLocation(
    val practiceLocation: PracticeLocation,
    val imageUrl: String?,
    val distanceFeet: Double?,
    @DrawableRes val travelIcon: Int
) {
    /** From the router's trip result, without an image. */
    constructor(practiceLocation: PracticeLocation, travelInfo: GZMPoiDistance?) :
        this(practiceLocation, null, travelInfo?.distance, travelIcon(travelInfo))

    val name: String get() = practiceLocation.name
    val displayCoordinates: LatLng get() = practiceLocation.displayCoordinates

    companion object {
        /** The walking icon for a walking trip, else (driving or unknown) the car. */
        @DrawableRes
        fun travelIcon(travelInfo: GZMPoiDistance?): Int =
            if (travelInfo?.travelMode == GZMPoiDistance.TRAVEL_MODE_WALKING) R.drawable.ic_directions_walk_20
            else R.drawable.ic_directions_car_20
    }
}
