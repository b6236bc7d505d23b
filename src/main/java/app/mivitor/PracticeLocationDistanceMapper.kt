/*
 * Thin function wrapper that returns the presenter's travel info for one practice location. It is
 * computed against a device location and a search location fixed at construction.
 */
package app.mivitor

import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.ui.providers.search.MiviTorPresenter
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMPoiDistance

internal class PracticeLocationDistanceMapper(
    private val presenter: MiviTorPresenter,
    private val gzmLocation: GZMLocation,
    private val searchLocation: MapLocation
) : (PracticeLocation) -> GZMPoiDistance? {
    override fun invoke(practiceLocation: PracticeLocation): GZMPoiDistance? {
        // A null result from the presenter is passed through unchanged.
        return presenter.getTravelInfo(practiceLocation, gzmLocation, searchLocation)
    }
}
