/*
 * Reads a place id and a card id from saved state and starts two independent coroutines in
 * viewModelScope. One loads the care card, publishes it, and then, when a place id also exists,
 * collects wait times into a WaitTimeUpdater that is handed this view model. The other loads the
 * place and sets the camera and the selected place. Each repository is wrapped in Dagger's Lazy,
 * so it is created on its first get() call.
 */
package com.prinelio.client.ui.care.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.ConfigCache
import app.cache.DashboardCardRepository
import app.cache.PlaceRepository as PlacesRepository
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.LatLngZoom
import dagger.Lazy
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.care.map.WaitTimeUpdater
import app.navigation.NavigationViewModel
import app.polling.WaitTimesRepository

class FindCareMapViewModel(
    state: SavedStateHandle,
    val configRepository: Lazy<ConfigCache>,
    val dashboardRepository: Lazy<DashboardCardRepository>,
    val placesRepository: Lazy<PlacesRepository>,
    val waitTimesDataSource: Lazy<WaitTimesRepository>,
) : NavigationViewModel() {

    /**
     * displayCoordinates stays null when the repository has none, even though the camera then uses
     * the configured location.
     */
    data class PlaceData(val place: Place, val displayCoordinates: LatLng?)

    val careCard = MutableLiveData<CareCard>()

    val selectedPlaceId = MutableLiveData<Int>()

    /** The selected place's wait time in minutes, shown on its site marker. */
    val siteMarker get() = selectedPlaceId

    val cameraPosition = MutableLiveData<LatLngZoom>()
    val selectedPlace = MutableLiveData<PlaceData>()

    init {
        val placeId = state.get<Int>("placeId")
        val cardId = state.get<String>("cardId")
        if (cardId != null) {
            viewModelScope.launch {
                val careCard = dashboardRepository.get().dashboardDao.getCareCard(cardId)
                if (careCard != null) {
                    // Stops the coroutine if the scope was cancelled during the DAO read, so a
                    // cleared view model publishes no card.
                    ensureActive()
                    this@FindCareMapViewModel.careCard.value = careCard

                    // Wait times are collected only when a card id was given, its card was found
                    // and a place id exists.
                    if (placeId != null) {
                        collectWaitTimes(placeId)
                    }
                }
            }
        }

        if (placeId != null) {
            viewModelScope.launch {
                val place = placesRepository.get()
                    .getPlaceById(placeId, cacheOnly = false)
                    ?: return@launch

                ensureActive()

                val displayCoordinates = placesRepository.get().getDisplayCoordinates2(place)
                // Without coordinates for the place, the camera falls back to the configured location.
                val cameraCoordinates = displayCoordinates ?: configRepository.get().getLatLng()
                // The camera always opens at zoom 15.
                cameraPosition.value = LatLngZoom(cameraCoordinates, 15f)
                selectedPlace.value = PlaceData(place, displayCoordinates)
            }
        }
    }

    // Collects wait time updates for the place; does not return while the flow is active.
    private suspend fun collectWaitTimes(placeId: Int) {
        // A null flow means nothing is collected.
        val waitTimesFlow = waitTimesDataSource.get().getWaitTimes() ?: return
        waitTimesFlow.collect(
            collector = WaitTimeUpdater(
                placeId = placeId,
                viewModel = this,
            )
        )
    }
}
