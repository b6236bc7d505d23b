package dashboard2

import app.availability.LocationUtils
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.local.dashboard.NearbyCareCard
import com.prinelio.client.ui.dashboard.DashboardPresenter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loader class for the Nearby Care card on the dashboard.
 *
 * This is in charge of finding nearby care locations and categorizing them for the UI.
 *
 * @param presenter Presenter class for the dashboard.
 */
class NearbyCareCardLoader(private val presenter: DashboardPresenter) {

    /**
     * Returns without updating the view when there is no active environment or its availability
     * URL is null or blank.
     */
    suspend fun load() {
        val environment = presenter.environmentRepository.getActiveEnvironment() ?: return
        val availabilityUrl = environment.availabilityUrl
        if (availabilityUrl.isNullOrBlank()) return

        val origin = presenter.locationRepository.getLatLng()

        val inRange = LocationUtils.helper.isInPolygon(origin.latitude, origin.longitude)
        val locations = CopyOnWriteArrayList<Location>()

        // Locations are ordered nearest first. A null result from the repository becomes an empty
        // list, so the card still shows.
        val sorted = CopyOnWriteArrayList(
                presenter.availabilityPollingHelper.value
                        ?.toMutableList()
                        ?.sortedWith(DistanceComparator())
                        ?: emptyList()
        )
        // groupBy keeps each group's elements in the sorted order, so take(4) keeps the four
        // nearest locations of each type.
        sorted.groupBy { it.type }
                .forEach { (type, list) ->
                    // At most four locations of each type are kept.
                    locations.addAll(list.take(4))
                }

        // The card gets both the full sorted list and the per-type capped list. Nothing is shown
        // if the view is detached.
        presenter.view?.showNearbyCard(
                NearbyCareCard(
                        inRange,
                        sorted,
                        locations,
                        presenter.availabilityPollingHelper.requestInProgress
                ),
                origin
        )
    }

    /**
     * Comparator implementation that orders Locations by their distance.
     */
    class DistanceComparator : Comparator<Location> {
        override fun compare(o1: Location, o2: Location): Int {
            // Ascending order: the smaller distance comes first.
            return compareValues(o1.distance, o2.distance)
        }
    }
}
