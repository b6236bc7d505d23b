/*
 * Starts a navigation request from the presenter's state and hands it to the view. It first
 * captures the origin with the current step index, then loads the current site's landmark ids. It
 * then picks one of three routes: level-based navigation to the saved parking's point of interest,
 * spot-based rerouting by coordinates, or navigation to the marker location. After a route is
 * chosen, it calls maybeStartPathCapture with the destination location.
 */
package app.norbevik

import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.navigation.NavState
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.nav.NorbeVikPresenter
import com.prinelio.map.GZMPlaceMapId
import logging.Logger

/**
 * Starts navigation to the saved parking (by level or by spot) or, without saved
 * parking, to the marker location, passing the site's landmarks along.
 */
internal suspend fun NorbeVikPresenter.parkingNavCoroutine(parking: SavedParking?) {
    // The origin state is null when there is no navOrigin, and the step index falls back to 0 when
    // there is no current step.
    val mapOrigin = navOrigin?.run { NavState(this, currentStep?.index ?: 0) }

    // This yields an empty array when there is no site id or no landmarks, and it drops landmarks
    // that have no map location.
    val landmarkPOIs: Array<GZMPlaceMapId> = currentSite?.mapSiteId
        ?.let { placesRepository.getLandmarks(it) }
        ?.mapNotNull { it.mapLocation?.toPlaceMapId() }
        ?.toTypedArray()
        ?: emptyArray()

    if (parking != null) {
        // A null or unlisted parking type only logs, but path capture at the end still runs.
        when (currentSite?.parkingType) {
            ParkingType.LEVEL -> view?.startNavigation(
                parking.poiLocation.mapBuildingId,
                parking.poiLocation.mapFloorId,
                parking.poiLocation.mapKey,
                mapOrigin,
                landmarkPOIs
            )
            ParkingType.SPOT -> {
                // When the spot is null, nothing is started.
                parking.spot?.let { spot ->
                    view?.startRerouting(
                        spot.mapBuildingId,
                        spot.mapFloorId,
                        spot.x,
                        spot.y,
                        mapOrigin,
                        landmarkPOIs
                    )
                }
            }
            else -> Logger.log("Something is wrong. This parking type is not handled.")
        }
        // This runs whichever parking branch was taken.
        maybeStartPathCapture(parking.poiLocation)
    } else {
        // Without a marker location, neither navigation nor path capture happens.
        markerLocation?.let { ml ->
            view?.startNavigation(
                ml.mapBuildingId,
                ml.mapFloorId,
                ml.mapKey,
                mapOrigin,
                landmarkPOIs
            )
            maybeStartPathCapture(
                MapLocation(ml.mapSiteId, ml.mapBuildingId, ml.mapFloorId, ml.mapKey)
            )
        }
    }
}
