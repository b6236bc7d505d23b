/*
 * Starts navigation to a destination. If the model starts parking navigation, that ends it.
 * Otherwise a place navigation is published, carrying a parent name taken from the current
 * directions display (null when none is shown).
 */
package app.routepreview

import com.prinelio.client.ui.routepreview.RoutePreviewViewModel

class DestinationNavigator(
    private val model: RoutePreviewViewModel,
    private val destination: RoutePreviewViewModel.Destination
) {
    suspend fun navigate() {
        if (model.startParkingNavigation(destination)) return
        val parentAddressSource = model.directionsDisplay.value
        val destParentName = if (parentAddressSource == null) {
            null
        } else {
            val addressLine1: String? = parentAddressSource.stop1Name
            // Uses stop1Name unless it is null, empty or whitespace-only, else stop2Name, which
            // may itself be null.
            if (!addressLine1.isNullOrBlank()) parentAddressSource.stop1Name else parentAddressSource.stop2Name
        }
        model.placeNavigation.value =
            RoutePreviewViewModel.PlaceNavigation(destination, destParentName)
    }
}
