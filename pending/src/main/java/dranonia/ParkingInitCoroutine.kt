/*
 * Resolves the presenter's current site, shows it, and then either restores a saved parking spot
 * or starts a parking refresh. The site is looked up by siteId when one is given; if that yields
 * nothing, it falls back to the location repository's site. When the saved parking location has
 * the same mapSiteId as the site and matches a POI in buildingsParkingMap, that building's list
 * and index are shown. Otherwise the code updates at once or refreshes after a delay.
 */
package dranonia

import com.prinelio.client.ui.parking.level.LevelParkingPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParkingInitCoroutine (
    private val siteId: Int?,
    private val presenter: LevelParkingPresenter
) {

    suspend fun run() {
        siteId?.let {
            presenter.currentSite = presenter.placesRepository.getSiteById(it)
        }
        presenter.currentSite ?: run {
            presenter.currentSite = presenter.locationRepository.getSite()
        }
        presenter.currentSite?.let { site ->
            presenter.view?.showSite(site)
            presenter.buildingsParkingMap = presenter.placesRepository.getPoisBySite(site, excludeBuildings = false)
            val location = presenter.parkingRepository.getSavedParking()?.poiLocation
            if (location != null) {
                val mapSiteId = site.mapSiteId
                // A null mapSiteId on the site never matches, even if the saved location's
                // mapSiteId is also null.
                if (mapSiteId != null && mapSiteId == location.mapSiteId) {
                    presenter.currentLocation = location
                    for ((building, parkingLocations) in presenter.buildingsParkingMap) {
                        parkingLocations.forEachIndexed { index, it ->
                            if (location == it.mapLocation) {
                                presenter.setPois(parkingLocations)
                                presenter.showBuildingPlaces(building, index)
                                // Returns from run() itself, not just the lambda, so the refresh
                                // branch below is skipped once the saved spot is shown.
                                return
                            }
                        }
                    }
                }
            }
            if (presenter.locationRepository.latestLocation.validIPS) {
                presenter.updateDranoNia()
            }
            else {
                presenter.view?.setRefreshing(true)
                // The job is kept in regionSession; after 4000 ms it calls refreshParkingState.
                presenter.regionSession = presenter.uiScope.launch {
                    delay(4000L)
                    presenter.refreshParkingState()
                }
            }
        }
    }
}
