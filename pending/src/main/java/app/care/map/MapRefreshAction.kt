package app.care.map

import com.prinelio.client.ui.care.map.CareNearYouMapViewModel

internal class MapRefreshAction(private val viewModel: CareNearYouMapViewModel) {
    suspend fun refresh() {
        viewModel.updatePlaceList()
        viewModel.updateMapMarkers()
        viewModel.updateSelectedPlace()
        viewModel.isLoading.l(false)
    }
}
