package util

import com.jhu.findmyway2.R
import com.prinelio.map.GZMPoiDistance

/**
 * The icon for how a route is travelled: the car for driving routes; walking routes and unknown
 * routes get none.
 */
fun travelTime(distance: GZMPoiDistance?): Int? =
    if (distance?.travelMode == GZMPoiDistance.TRAVEL_MODE_DRIVING) R.drawable.ic_directions_car_20 else null
