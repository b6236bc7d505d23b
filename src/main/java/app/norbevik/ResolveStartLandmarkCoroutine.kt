/*
 * Looks up the landmark at the start location of the presenter's previous step and stores it as
 * selectedLandmark, then stores stepInfo as currentStep.
 */
package app.norbevik

import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.ui.nav.NorbeVikPresenter
import com.prinelio.map.GZMNavStepInfo

/**
 * Resolve the landmark at the previous step's start, then record the given step as current.
 */
internal suspend fun resolveStartLandmarkCoroutine(
        presenter: NorbeVikPresenter,
        stepInfo: GZMNavStepInfo
) {
    val mapSiteId = presenter.markerLocation?.mapSiteId ?: -1
    val previousStep = presenter.previousStep
    // With no previous step or a blank start key, selectedLandmark keeps its earlier value, while
    // currentStep is still replaced below.
    if (previousStep != null && !previousStep.startMapKey.isNullOrBlank()) {
        val mapLocation = MapLocation(
                mapSiteId,
                previousStep.startMapBuildingId,
                previousStep.startMapFloorId,
                previousStep.startMapKey ?: ""
        )
        presenter.selectedLandmark = presenter.placesRepository.getLandmarkByLocation(mapLocation)
    }
    presenter.currentStep = stepInfo
}
