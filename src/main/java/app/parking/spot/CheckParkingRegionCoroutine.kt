package app.parking.spot

import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.ui.parking.spot.SpotParkingPresenter
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class CheckParkingRegionCoroutine(private val presenter: SpotParkingPresenter) : suspend (CoroutineScope) -> Unit {
    /**
     * Checks if the user is in parking region.
     */
    suspend fun check() {
        // Get current location
        val location = presenter.locationRepository.latestLocation

        // Confirm that the user is on the same site
        val siteId = location.siteId
        // Regions are checked only when the location's site matches the current site's mapSiteId.
        val siteCheck: Boolean = presenter.currentSite?.mapSiteId == siteId

        // Resolve parking poi for the current location (only in regions 6, 8 and 9)
        var resolvedPOI: Poi? = null
        // Parking is resolved only in regions 6, 8 and 9; elsewhere the else branch runs.
        if (siteCheck && location.region in listOf(6, 8, 9)) {
            resolvedPOI = presenter.routingRepository.resolveParkingPoi(location)
        }
        val poiLocation = if (resolvedPOI != null) resolvedPOI.mapLocation else null

        // A POI without a map location counts as not found, so the state is reset.
        if (resolvedPOI != null && poiLocation != null) {
            // Resolved poi - show location
            Logger.log("In parking region")

            // Resolve parking spot
            presenter.view?.showUserLocation(location)
            // The marker uses the POI's position, not the raw user location.
            presenter.updateMarkerLocation(poiLocation)

            presenter.spotBuilding = presenter.placesRepository.getBuildingByIds(
                poiLocation.mapSiteId,
                poiLocation.mapBuildingId
            )
            // Spot state is updated once spotBuilding is set and before the floor is applied.
            presenter.updateSpotState()
            val floor = presenter.placesRepository.getFloorByLocation(
                poiLocation.mapSiteId,
                poiLocation.mapBuildingId,
                poiLocation.mapFloorId
            )

            // Apply the spot's building and floor
            presenter.applySpotFloor(presenter.spotBuilding, floor, resolvedPOI)
        } else {
            // Failed to resolve poi
            Logger.log("Not in parking region")
            presenter.view?.onLoadingChanged(true)

            // Reset the parking spot state
            presenter.resetParkingState()
        }
    }

    /** Runs the check as a launched block. */
    override suspend fun invoke(p1: CoroutineScope) = check()
}
