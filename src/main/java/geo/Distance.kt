package geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R
import com.prinelio.map.GZMPoiDistance

private const val FEET_PER_METER = 3.28084f

/** Straight-line distance in feet between two coordinates. */
fun distance(from: LatLng, to: LatLng): Float {
    val meters = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, meters)
    return meters[0] * FEET_PER_METER
}

/** The icon of a routed distance's travel mode (driving or walking). */
fun GZMPoiDistance.formatDistance(): Int =
    if (travelMode == GZMPoiDistance.TRAVEL_MODE_DRIVING) R.drawable.ic_directions_car_20 else R.drawable.ic_directions_walk_20

private const val FEET_PER_MILE = 5280.0

/** Straight-line distance in miles from this coordinate to [other]. */
fun LatLng.distanceBetween(other: LatLng): Double = distance(this, other) / FEET_PER_MILE
