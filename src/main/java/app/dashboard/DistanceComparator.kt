/*
 * Orders map positions by their distance from one fixed location, nearest first, with equal
 * distances comparing as equal.
 */
package app.dashboard

import com.google.android.gms.maps.model.LatLng
import com.prinelio.ips.GZMLocation
import kotlin.comparisons.compareValues

class DistanceComparator(private val location: GZMLocation) : Comparator<LatLng> {
    override fun compare(a: LatLng, b: LatLng): Int = compareValues(
        location.distanceFrom(a.latitude, a.longitude),
        location.distanceFrom(b.latitude, b.longitude)
    )
}
