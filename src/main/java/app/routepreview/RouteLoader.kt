/*
 * Chooses one routing request from saved state and runs only the first that applies: a place id,
 * then a practice location, then a latitude/longitude pair. Parking directions are fetched
 * concurrently in the given scope, and the Deferred is passed to the route call that runs.
 */
package app.routepreview

import com.prinelio.client.ui.routepreview.RoutePreviewViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RouteLoader(
    private val scope: CoroutineScope,
    private val model: RoutePreviewViewModel
) {
    suspend fun load() {
        val hasParking = scope.async { model.getParkingDirections() }
        val placePlaceId: Int? = model.savedState.get("placeId")
        if (placePlaceId != null) {
            model.routeToPlace(placePlaceId, hasParking)
            return
        }
        val placeHoverId: Int? = model.savedState.get("practiceLocation")
        if (placeHoverId != null) {
            model.routeToPhysician(placeHoverId, hasParking)
            return
        }
        val placeLatitude: Double? = model.savedState.get("latitude")
        val placeLongitude: Double? = model.savedState.get("longitude")
        val routingPlaceName: String? = model.savedState.get("routingPlaceName")
        // Both coordinates must be present, while the name may be null; with no match in saved
        // state, nothing is routed.
        if (placeLatitude != null && placeLongitude != null) {
            model.routeToLocation(LatLng(placeLatitude, placeLongitude), routingPlaceName, hasParking)
        }
    }
}
