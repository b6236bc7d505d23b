package app.norbevik

import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.nav.NorbeVikPresenter

/**
 * Reports the parking details or the destination summary to the view and, once routed,
 * shows the parking for the last known location.
 */
internal fun NorbeVikPresenter.parkingAnalyticsCoroutine(parking: SavedParking?, poiID: Int) {
    val analytics = view
    if (parking != null) {
        analytics?.showDetails(
            mapOf(
                "site" to parking.mapSiteId,
                "building" to parking.mapBuildingId,
                "floor" to parking.mapFloorId,
                "x" to parking.x,
                "y" to parking.y
            )
        )
    } else {
        // An unknown site is reported with an empty site id rather than left out.
        analytics?.showSummary(
            mapOf(
                "destinationSiteId" to (currentSite?.mapLocation?.mapSiteId ?: ""),
                "destinationPoiId" to poiID
            )
        )
    }

    // Parking is shown only after routing to a place and once a last location is known.
    if (hasRouted && routingPlaceId != null) {
        val lastLocation = lastLatLng
        if (lastLocation != null) {
            // Falls back to a spot when the site has no parking type.
            val parkingType = currentSite?.parkingType ?: ParkingType.SPOT
            view?.showParking(directionsText, lastLocation, parkingType)
        }
    }
}
