/*
 * Navigates for a location: to a stored place by id when one is found, otherwise to its map
 * position.
 */
package dashboard2

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.ui.dashboard.DashboardPresenter

suspend fun loadNavigationPlace(
    location: Location,
    bind: DashboardPresenter
) {
    val state = location.navigation
    // placeId wins, and siteId is the fallback only when placeId is null.
    val tab = state?.placeId ?: state?.siteId
    val view = tab?.let { bind.placesRepository.getPlaceById(it.toInt(), false) }
    if (view != null) {
        bind.view?.navigateToPlace(location.name, view.id)
    } else {
        // With neither a resolved place nor a position, nothing happens.
        state?.position?.let { item ->
            bind.view?.navigateToMap(location.name, LatLng(item.lat, item.lng))
        }
    }
}
