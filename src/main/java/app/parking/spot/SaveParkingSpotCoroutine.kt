/*
 * Saves a parking spot from a map location and map coordinates by asking the routing repository
 * for a nearby parking POI. When no POI with a location is found, nothing is saved and the view
 * shows a parking-name dialog. Otherwise the spot is stored at the POI's location and the
 * presenter's spot state and found flag are set. The building and floor are then applied, and the
 * view shows the spot and a place-found alert.
 */
package app.parking.spot

import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.parking.ParkingSpot
import com.prinelio.client.ui.parking.spot.SpotParkingPresenter
import logging.Logger

internal class SaveParkingSpotCoroutine(
    private val location: MapLocation,
    private val presenter: SpotParkingPresenter,
    private val mx: Float,
    private val my: Float
) {
    /**
     * Saves a parking spot at the specified location.
     */
    suspend fun save() {
        val siteId = location.mapSiteId
        val buildingId = location.mapBuildingId
        val floorId = location.mapFloorId
        Logger.log("Save parking spot: s=$siteId, b=$buildingId, f=$floorId x=$mx, y=$my")

        // Check if there is a parking POI at the location
        val poi = presenter.routingRepository.findParkingPoi(siteId, buildingId, floorId, mx, my)

        // No parking spot found
        val spotLocation = if (poi != null) poi.mapLocation else null
        if (poi == null || spotLocation == null) {
            // Positive building and floor ids mean a parking deck. With building 0, for example,
            // the campus-level branch shows the site name with the flag set to true.
            if (location.mapBuildingId > 0 && location.mapFloorId > 0) {
                Logger.log("No parking POI found (parking deck)")

                val poiName = presenter.placesRepository.getPoiNameByLocation(location)
                presenter.view?.showParkingName(poiName ?: "", false)
            } else {
                Logger.log("No parking POI found (campus level)")

                // With no view attached, the method returns without showing anything.
                val view = presenter.view ?: return
                view.showParkingName(presenter.currentSite?.name ?: "", true)
            }
            return
        }

        // Found parking spot
        Logger.log("Found nearest parking POI")

        // The spot uses the POI's location, not the location passed in, while mx and my are kept
        // as given.
        val spot = ParkingSpot(spotLocation, mx, my)
        presenter.setSpotState(presenter.parkingRepository.saveParking(spotLocation, spot))
        presenter.parkingSpotFound = true

        // Find the building and floor for the spot
        val building = presenter.placesRepository.getBuildingByIds(
            spotLocation.mapSiteId,
            spotLocation.mapBuildingId
        )
        val floor = presenter.placesRepository.getFloorByLocation(
            spotLocation.mapSiteId,
            spotLocation.mapBuildingId,
            spotLocation.mapFloorId
        )

        // Apply the spot's building and floor
        presenter.applySpotFloor(building, floor, poi)

        // Show spot
        presenter.view?.showParkingSpot(spot)

        // Show place found alert
        val currentPlace = presenter.loadCurrentPlace()
        presenter.view?.showPlaceFound(
            if (currentPlace != null) Pair(currentPlace.displayName, currentPlace) else null
        )
    }
}
