/*
 * Loads one care group's places for a list, sorts them, and then keeps them updated with wait
 * times. On creation it reads cardId and pageIndex from saved state, looks up the care card,
 * builds and sorts the group's places, and publishes them through placesLiveData. It then collects
 * the wait-time flow with PlaceWaitTimeMerger, which republishes the same places with matching
 * wait times. Nothing loads when cardId is absent or no card is found.
 */
package com.prinelio.client.ui.care.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.DashboardCardRepository
import app.cache.LocationRepository
import app.cache.ParkingStore
import app.cache.PlaceRepository
import app.navigation.NavigationViewModel
import app.places2.PlaceDetailProvider
import app.polling.WaitTimesRepository
import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.local.place.CareListPlace
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

class FindCareListViewModel(
        state: SavedStateHandle,
        private val dashboardRepository: dagger.Lazy<DashboardCardRepository>,
        private val locationRepository: dagger.Lazy<LocationRepository>,
        private val parkingRepository: dagger.Lazy<ParkingStore>,
        private val placesRepository: dagger.Lazy<PlaceRepository>,
        private val placeSearchOrchestrator: dagger.Lazy<PlaceDetailProvider>,
        private val waitTimesDataSource: dagger.Lazy<WaitTimesRepository>,
) : NavigationViewModel() {

    /**
     * waitTimesPending is true on the first publish when a wait-time flow exists, and false on
     * every merged update.
     */
    data class CareGroupPlaceData(val places: List<CareListPlace>, val waitTimesPending: Boolean)

    val placesLiveData = MutableLiveData<CareGroupPlaceData>()
    var cardId: String? = null
    /**
     * Assigned inside the launched coroutine, so it stays null until the card lookup has finished.
     */
    var waitTimesFlow: Flow<List<WaitTime>?>? = null

    init {
        state.get<String>("cardId")?.let {
            cardId = it
            viewModelScope.launch {
                val category = dashboardRepository.get().findCareCard(it) ?: return@launch
                // Stops here if viewModelScope was cancelled during the lookup.
                ensureActive()
                waitTimesFlow = waitTimesDataSource.get().getWaitTimes()
                val loc = locationRepository.get().latestLocation
                val poi = parkingRepository.get().loadParking()?.poiLocation
                val pageIndex = state.get<Int>("pageIndex") ?: 0
                // pageIndex defaults to 0 and must be a valid index into groups.
                val careGroup = category.groups[pageIndex]
                // toSet collapses duplicate ids for the bulk preload before the per-place lookups
                // below.
                placesRepository.get().preloadPlaces(careGroup.placeIds.toSet(), true)
                // sort by name, then by travel duration with unknown durations last
                val places = careGroup.placeIds.mapNotNull {
                    placeSearchOrchestrator.get().getCareListPlace(careGroup.id, it, loc, poi)
                }.sortedBy { it.name }.sortedWith(compareBy(nullsLast(naturalOrder())) { it.durationSec })
                placesLiveData.value = CareGroupPlaceData(places, waitTimesFlow != null)
                // collect suspends until the flow ends or viewModelScope is cancelled, pushing
                // each emission through the merger.
                waitTimesFlow?.collect(PlaceWaitTimeMerger(places, this@FindCareListViewModel))
            }
        }
    }
}

private class PlaceWaitTimeMerger(
    private val places: List<CareListPlace>,
    private val model: FindCareListViewModel,
) : FlowCollector<List<WaitTime>?> {
    /**
     * Each place gets the first wait time with its placeId, or null when none matches or value is
     * null; the sorted order is kept.
     */
    override suspend fun emit(value: List<WaitTime>?) {
        val updatedPlaces = places.map { pl ->
            pl.changeWaitTime(value?.firstOrNull { it.placeId == pl.placeId })
        }
        model.placesLiveData.value = FindCareListViewModel.CareGroupPlaceData(updatedPlaces, false)
    }
}
