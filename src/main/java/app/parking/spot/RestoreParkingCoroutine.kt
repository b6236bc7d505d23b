/*
 * Loads the saved parking and, when it has a spot, looks up its building and floor and passes them
 * to the presenter; every path ends with onRestoreFinished.
 */
package app.parking.spot

import com.prinelio.client.ui.parking.spot.SpotParkingPresenter

internal class RestoreParkingCoroutine(private val outerPresenter: SpotParkingPresenter) {
    suspend fun restore() {
        val parking = outerPresenter.parkingRepository.loadParking()
        if (parking == null) {
            outerPresenter.onRestoreFinished()
            return
        }

        // Check to see if there is a parking spot
        if (parking.spot == null) {
            outerPresenter.onRestoreFinished()
            return
        }

        // Build the spot
        val building = outerPresenter.placesRepository
            .getBuildingByIds(parking.mapSiteId, parking.mapBuildingId)
        // The floor lookup needs the building's id, so a missing building also gives a null floor.
        val floor = if (building == null) null
        else outerPresenter.placesRepository.getFloor(building.id, parking.mapFloorId)

        outerPresenter.restoreSavedParking(parking, building, floor)

        outerPresenter.onRestoreFinished()
    }
}
