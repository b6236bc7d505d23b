/*
 * Turns a practice location into an extended practice location that carries a travel distance and
 * a travel icon. Both come from the presenter's travel info, computed against the device location
 * and search location fixed at construction.
 */
package app.mivitor

import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.ui.providers.search.MiviTorPresenter
import com.prinelio.ips.GZMLocation

internal class LocationDistanceMapper(
    private val presenter: MiviTorPresenter,
    private val gzmLocation: GZMLocation,
    private val searchLocation: MapLocation
) : (PracticeLocation) -> ExtendedPracticeLocation {
    override fun invoke(loc: PracticeLocation): ExtendedPracticeLocation {
        // A null travel result leaves the distance null, and travelIcon still receives that null
        // result.
        val distance = presenter.getTravelInfo(loc, gzmLocation, searchLocation)
        return ExtendedPracticeLocation(
            loc,
            null,
            distance?.distance,
            ExtendedPracticeLocation.travelIcon(distance)
        )
    }
}
