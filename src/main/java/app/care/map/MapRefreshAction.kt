/*
 * Rebuilds the place list, then the markers, publishes the selected place, and only then clears
 * the loading flag.
 */
package app.care.map

import com.prinelio.client.ui.care.map.CareNearYouMapViewModel

internal class MapRefreshAction(private val viewModel: CareNearYouMapViewModel) {
    suspend fun refresh() {
        viewModel.buildPlaceList()
        viewModel.buildMarkers()
        viewModel.publishSelectedPlace()
        viewModel.isLoading.setValue(false)
    }
}
