/*
 * A suspending task that loads locations around a given center into an availability presenter and
 * then refreshes the filtered list. Without a center it only refreshes. Both paths end by calling
 * setBusy(true) and setInteractive(true) on the view, if one is present.
 */
package actions

import analytics.DateUtils
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.availability.network.AvailabilityActivityPresenter
import com.jhu.findmyway2.R
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Loads the locations around [centerLocation] into the presenter; without a center only the shown list is refreshed.
 */
class LocationsLoader(
    private val centerLocation: LatLng?,
    private val presenter: AvailabilityActivityPresenter,
    private val zipCode: Int?
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        if (centerLocation == null) {
            if (zipCode != null) {
                // The custom location is cleared only when a zip code is given; with both values
                // null, only the refresh runs.
                presenter.customLocation = null
            }
            presenter.refreshFilteredLocations()
        } else {
            // The view calls use ?., so a null view skips them while loading still runs.
            presenter.view?.setBusy(false)
            presenter.view?.setInteractive(false)
            presenter.view?.showStatusText(R.string.finding_care)
            presenter.customLocation = centerLocation
            val date = DateUtils.currentDate()
            val time = DateUtils.currentTime()
            // The fetch uses the current date and time from DateUtils. If it throws, the exception
            // leaves invoke and the closing view calls are skipped.
            presenter.locationsNearCustom = presenter.availabilityRepository.fetchNearbyLocations(centerLocation.latitude, centerLocation.longitude, zipCode, date, time)
            presenter.refreshFilteredLocations()
        }
        presenter.view?.setBusy(true)
        presenter.view?.setInteractive(true)
    }
}
