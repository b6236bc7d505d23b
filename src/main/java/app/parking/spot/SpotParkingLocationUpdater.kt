/*
 * Restores a saved parking spot on the presenter when it belongs to the current site, then starts
 * a check of whether the user is in a parking region. The class is a suspend function of a
 * CoroutineScope, so it can be passed as a launched block. All reads and effects go through the
 * presenter's repositories, view and uiScope. When no valid IPS position exists, the delayed
 * fallback job is stored in the presenter's ipsFallbackJob.
 */
package app.parking.spot

import kotlinx.coroutines.delay
import com.prinelio.client.ui.parking.spot.SpotParkingPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class SpotParkingLocationUpdater(private val initialPresenter: SpotParkingPresenter) : suspend (CoroutineScope) -> Unit {
    /** Runs the update as a launched block. */
    override suspend fun invoke(p1: CoroutineScope) = update()

    suspend fun update() {
        // With no current site, update returns at once, so neither the restore step nor the region
        // check runs.
        val place = initialPresenter.currentSite ?: return

        // The labelled run block lets return@existingParkingCheck leave only the restore step, so
        // the parking-region check below still runs when nothing is restored.
        run existingParkingCheck@{
            val existingParking = initialPresenter.parkingRepository.loadParking() ?: return@existingParkingCheck

            val mapLocation = place.mapLocation

            // A saved parking is restored only when the place has a map location on the same map
            // site as the saved parking, and the parking has a spot.
            if (mapLocation == null || existingParking.mapSiteId != mapLocation.mapSiteId || existingParking.spot == null) {
                return@existingParkingCheck
            }

            //Set saved parking site's location to current
            val poi = initialPresenter.placesRepository.getPoiByLocation(existingParking.poiLocation) ?: return@existingParkingCheck
            val poiMapLocation = poi.mapLocation ?: return@existingParkingCheck
            val buildingId = poiMapLocation.mapBuildingId
            val floorId = existingParking.mapFloorId

            // The building is found from the POI's site and building ids, while the floor comes
            // from the saved parking's floor id.
            val building = initialPresenter.placesRepository.getBuildingByIds(poiMapLocation.mapSiteId, buildingId)
            // If no building is found, floor stays null and both are passed on as null.
            val floor = building?.run {
                initialPresenter.placesRepository.getFloor(building.id, floorId)
            }

            initialPresenter.view?.setSaveButtonEnabled(true)
            initialPresenter.setPoiLocation(building, floor, poi)
            initialPresenter.restoreSavedParking(existingParking, building, floor)
        }

        // No new check is started while the presenter already holds a parkingCheckJob.
        if (initialPresenter.parkingCheckJob == null) {
            if (initialPresenter.locationRepository.latestLocation.validIPS) {
                initialPresenter.uiScope.launch {
                    CheckParkingRegionCoroutine(presenter = initialPresenter).check()
                }
            } else {//No valid IPS so can't determine if new location is in parking lot.
                initialPresenter.view?.setProgressVisible(true)
                // The job is kept on the presenter so that it holds a handle to this pending
                // fallback.
                initialPresenter.ipsFallbackJob = initialPresenter.uiScope.launch {
                    // The fallback waits 4000 ms (four seconds) before clearing the selection.
                    delay(4000L)
                    initialPresenter.view?.setProgressVisible(false)
                    Logger.log("No valid IPS, can't determine if in parking.")

                    initialPresenter.clearSelectedParking()
                    // The current site is read again after the delay, so a site cleared meanwhile
                    // skips the label removal.
                    initialPresenter.currentSite?.run {
                        val destination = initialPresenter.placesRepository.getDefaultDestination(this)
                        if (destination != null)
                            initialPresenter.view?.onLabelRemoved(
                                destination.mapBuildingId,
                                destination.mapFloorId,
                                destination.mapKey
                            )
                    }
                }
            }
        }
    }
}
