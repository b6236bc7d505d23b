/*
 * Builds the practice locations shown in the detail view. It attaches a static map image, an
 * optional driving distance and a car icon to each location, then hands the list to the
 * presenter's view.
 */
package app.location.detail

import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.ui.providers.detail.locations.PracticeLocationPresenter
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch

suspend fun PracticeLocationPresenter.loadExtendedLocations(limit: Int) {
    val userCoordinates = locationRepository.latestLocation
    val destination = parkingRepository.loadParking()?.poiLocation
    val locations = physiciansRepository.getLocations(limit).map { location ->
        val imageUrl = buildStaticMapUrl(location)
        // A coreTimeStamp of zero or less means there is no user position yet. The distance then
        // stays null, which the adapter turns into a hidden distance row.
        val distance = if (userCoordinates.coreTimeStamp > 0) {
            val route = routingRepository.getParkingTravelInfo(
                location.destinationCoordinates.latitude,
                location.destinationCoordinates.longitude,
                userCoordinates,
                destination
            )
            route.distance
        } else {
            null
        }
        ExtendedPracticeLocation(location, imageUrl, distance, R.drawable.ic_directions_car_20)
    }
    // With no view attached, the loaded list is dropped.
    view?.onLocationsLoaded(locations)
}

/** Loads the physician's practice locations for the view, on the presenter's UI scope. */
fun PracticeLocationPresenter.loadPhysicianLocations(physicianId: Int) {
    uiScope.launch { loadExtendedLocations(physicianId) }
}
