/*
 * Pairs an extended practice location with the physicians from a result list who practise there. A
 * physician matches when any of their locations has the same place id. When the target location
 * has no place id, the formatted address is compared instead. The matching entries are then
 * reduced to their physician objects.
 */
package app.mivitor

import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PhysicianWithLocations
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.ui.providers.search.MiviTorPresenter

internal class PhysicianLocationFilter(
    private val resultsForLocation: List<PhysicianWithLocations>,
    private val presenter: MiviTorPresenter
) : (ExtendedPracticeLocation) -> Pair<ExtendedPracticeLocation?, List<Physician?>> {
    override fun invoke(location: ExtendedPracticeLocation): Pair<ExtendedPracticeLocation, List<Physician>> {
        val matchLambda =
            { pwl: PhysicianWithLocations ->
                val practice: PracticeLocation = location.practiceLocation
                // Without a place id, locations are matched by their address instead.
                if (practice.placeId != null) {
                    // Two null place ids never reach this comparison, because a null place id on
                    // the target takes the address branch.
                    pwl.locations.any { pl -> pl.placeId == practice.placeId }
                } else {
                    pwl.locations.any { pl -> pl.formattedAddress == practice.formattedAddress }
                }
            }
        // Keeps the order of the results, and an empty result list gives an empty physician list.
        val list = resultsForLocation.filter(matchLambda)
        val mergeLambda = { it: PhysicianWithLocations -> it.physician }
        return location to list.map(mergeLambda)
    }
}
