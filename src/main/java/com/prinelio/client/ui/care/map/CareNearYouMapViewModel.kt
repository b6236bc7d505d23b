/*
 * Drives a map of care places with a matching list. Startup restores the map position from saved
 * state and then loads a dashboard card step by step: care groups, wait times, filters, place
 * coordinates for pins, then list entries, checking for cancellation between steps. The loaded
 * groups, coordinates, wait minutes, list places and current selection are kept as fields that
 * buildMarkers and buildPlaceList read to publish LiveData. loadPlaces does not build the list
 * until mapReady is set. selectPlace and fetchSelectedPlaceInfo rebuild markers and list from the
 * current selection.
 */
package com.prinelio.client.ui.care.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.ConfigCache
import app.cache.DashboardCardRepository
import app.cache.LocationRepository
import app.cache.ParkingStore
import app.cache.PlaceRepository
import app.care.map.WaitTimeCollector
import app.navigation.NavigationViewModel
import app.places2.PlaceDetailProvider
import app.polling.WaitTimesRepository
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.CareListPlace
import com.prinelio.client.data.model.local.place.LatLngZoom
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import dagger.Lazy

/**
 * Each dependency is a dagger Lazy, so it is created on its first get() rather than when the view
 * model is built.
 */
class CareNearYouMapViewModel(
  private val state: SavedStateHandle,
  private val configRepository: Lazy<ConfigCache>,
  private val dashboardRepository: Lazy<DashboardCardRepository>,
  private val locationRepository: Lazy<LocationRepository>,
  private val parkingRepository: Lazy<ParkingStore>,
  private val placesRepository: Lazy<PlaceRepository>,
  private val placeSearchOrchestrator: Lazy<PlaceDetailProvider>,
  private val waitTimesDataSource: Lazy<WaitTimesRepository>
) : NavigationViewModel() {

  val careCard: MutableLiveData<CareCard> = MutableLiveData()
  val latLngZoom: MutableLiveData<LatLngZoom> = MutableLiveData()
  /**
   * Stays empty until loadCardAndPlaces sets it, so builders run earlier produce no markers or
   * list entries.
   */
  internal var careGroups: List<CareGroup> = emptyList()
  val careFilters: MutableLiveData<List<CareFilter>> = MutableLiveData()
  /**
   * Becomes false when the wait-times request returns null, and is passed on as
   * PlaceListData.waitTimesPending.
   */
  internal var hasWaitTimes = true
  /**
   * Place id to coordinates, null where none are known; such places get no marker.
   */
  private var placeLatLngs: Map<Int, LatLng?> = mapOf()
  /**
   * Read by buildMarkers for each place's wait minutes; ids missing from the map give null.
   */
  internal var waitTimeMins: Map<Int, Int?> = mapOf()
  val markers: MutableLiveData<List<MarkerData>> = MutableLiveData()
  internal var careListPlaces: List<CareListPlace> = emptyList()
  val placeList: MutableLiveData<PlaceListData> = MutableLiveData()
  val isLoading: MutableLiveData<Boolean> = MutableLiveData()
  // Set from outside once the map is ready; loadPlaces waits for it.
  var mapReady = false
  /**
   * Saved position and the place ids sharing it, set by loadPlaceWaitTimes only when a marker is
   * to be selected.
   */
  var selectedMarker: SelectedMarker? = null
  var hasSelectedMarker = false
  var selectedPlaceInfo: SelectedPlace? = null
  val selectedPlace: MutableLiveData<Place?> = MutableLiveData()

  init {
    viewModelScope.launch {
      // Both keys are required; a key present with a null value falls back to 0.0.
      val savedLatLng = if (state.contains("latitude") && state.contains("longitude")) {
        LatLng(state.get<Double>("latitude") ?: 0.0, state.get<Double>("longitude") ?: 0.0)
      } else null
      val zoom = if (state.contains("zoom")) state.get<Float>("zoom") else null
      val latLng = savedLatLng ?: configRepository.get().getLatLng()

      // Zoom 11 is used when none was saved.
      latLngZoom.value = LatLngZoom(latLng, zoom ?: 11f)

      // Stops here if the scope was cancelled while the config lookup ran.
      ensureActive()

      loadCardAndPlaces(savedLatLng)
    }
  }

  private suspend fun loadCardAndPlaces(savedLatLng: LatLng?) {
    // Without a card id only the map position is set and nothing else loads.
    val cardId = state.get<String>("cardId") ?: return
    val selectMarker = state.get<Boolean>("selectMarker") ?: false

    // The saved position only picks the selected marker when asked to.
    val eventualLatLng = if (selectMarker) savedLatLng else null

    // Load the card with its care groups and their place ids.
    val groups = dashboardRepository.get().findCareCard(cardId) ?: return
    careGroups = groups.groups
    
    coroutineContext.ensureActive()
    
    careCard.value = groups.card
    
    // toSet drops ids shared by several groups before preloading.
    val placeIds = careGroups.flatMap { it.placeIds }.toSet()
    placesRepository.get().preloadPlaces(placeIds)
    
    coroutineContext.ensureActive()

    val waitTimes = waitTimesDataSource.get().getWaitTimes()
    hasWaitTimes = waitTimes != null
    
    coroutineContext.ensureActive()

    // The first filter, without a care group, is selected.
    val filters = ArrayList<CareFilter>()
    // The entry with no care group stands for all groups; buildMarkers treats no selected group
    // ids as everything visible.
    filters.add(CareFilter(null, true))
    careGroups.forEach { filters.add(CareFilter(it, false)) }
    careFilters.value = filters

    coroutineContext.ensureActive()

    // Step: get and show pins
    loadPlaceWaitTimes(eventualLatLng)
    
    coroutineContext.ensureActive()
    
    // Step: get place details for the list
    loadPlaces()

    // The selection found while loading pins is published only after the list is built.
    if (selectedMarker != null) {
      hasSelectedMarker = true
      publishSelectedPlace()
    }

    // The collector runs only when wait times were returned, in its own coroutine so this method
    // can finish.
    waitTimes?.let { waitTimesDataSource ->
      viewModelScope.launch {
        WaitTimeCollector(waitTimesDataSource, this@CareNearYouMapViewModel).collect()
      }
    }

  }

  private suspend fun loadPlaceWaitTimes(latLng: LatLng?) {
    val allPlaceIds = careGroups.flatMap { it.placeIds }

    placeLatLngs = allPlaceIds.associateWith { placesRepository.get().getCoordinatesById(it, true) }

    // Coordinates must equal the saved point exactly, so two places at one point both join the
    // selected marker.
    val selectedPlaceIds = placeLatLngs.filterValues { it == latLng }.keys
    selectedMarker = if (latLng != null) SelectedMarker(latLng, selectedPlaceIds) else null

    // Only a marker holding exactly one place preloads it; if that place sits in several groups or
    // none, the group id is null and loadSelectedPlace clears the selection.
    selectedMarker?.placeIds?.singleOrNull()?.let { placeId ->
      val careGroup = careGroups.filter { it.placeIds.contains(placeId) }.singleOrNull()
      loadSelectedPlace(careGroup?.id, placeId)
    }

    buildMarkers()
  }

  private suspend fun loadPlaces() {
    val location = locationRepository.get().latestLocation
    val parking = parkingRepository.get().loadParking()
    val poi = parking?.poiLocation

    // Wait until the map is ready.
    while (!mapReady) {
      delay(10)
    }

    val groupedIds = careGroups.flatMap {
      val groupId = it.id
      it.placeIds.map { placeId -> groupId to placeId }
    }
    // One lookup per group and place pair, so a place in two groups can appear twice; null results
    // are dropped.
    val places = groupedIds.mapNotNull { groupedId ->
      placeSearchOrchestrator.get().getCareListPlace(groupedId.first, groupedId.second, location, poi)
    }
    // The second sort is stable, so places at equal distance stay in name order; e.g. B at 2 km, A
    // and C with no distance give B, A, C.
    careListPlaces = places.sortedBy { it.name }.sortedWith(
      // Any number of these could be null, which causes it to be evaluated last.
      compareBy(nullsLast()) { it.placeDetail.distance }
    )
    buildPlaceList()
  }

  internal fun buildMarkers() {
    // The all-groups filter has a null id, so mapNotNull leaves it out.
    val selectedCareGroupIds = careFilters.value?.filter { it.selected }?.mapNotNull { it.careGroupId } ?: emptyList()
    val markerPlaces = ArrayList<MarkerPlace>()
    careGroups.forEach { careGroup ->
      val visible = selectedCareGroupIds.isEmpty() || selectedCareGroupIds.contains(careGroup.id)
      careGroup.placeIds.forEach { placeId ->
        markerPlaces.add(MarkerPlace(
          placeId = placeId,
          careGroupId = careGroup.id,
          waitMins = waitTimeMins[placeId],
          isVisible = visible
        ))
      }
    }
    // Places sharing coordinates are grouped into one marker; the null-coordinate group is skipped
    // below.
    val grouped = markerPlaces.groupBy {
      placeLatLngs[it.placeId]
    }
    markers.value = grouped.mapNotNull {
      val latLng = it.key ?: return@mapNotNull null
      // A marker is selected if it sits at the selected point or holds the selected place under
      // the selected group.
      val isSelected = selectedMarker?.latLng == latLng
          || it.value.any { marker ->
              selectedPlaceInfo?.careGroupId == marker.careGroupId
                  && selectedPlaceInfo?.place?.id == marker.placeId
          }
      MarkerData(latLng, it.value, isSelected)
    }
  }

  internal fun buildPlaceList() {
    val allCareGroups = careFilters.value?.mapNotNull { it.careGroup } ?: emptyList()
    val selectedCareGroups = careFilters.value?.filter { it.selected }?.mapNotNull { it.careGroup } ?: emptyList()
    val selectedPlaceIds = selectedMarker?.placeIds ?: emptySet()

    val matchedCareGroupsWithMarkers = (if (selectedCareGroups.isNotEmpty()) selectedCareGroups else allCareGroups)
        .filter {
          careGroup ->
          selectedPlaceIds.any { careGroup.placeIds.contains(it) }
        }
    // E.g. a marker with places 1 and 2 selected: the list shows only those two places, with the
    // titles of the groups holding them as the header.
    val isMultiPlaceMultiGroup = selectedPlaceIds.size > 1 || matchedCareGroupsWithMarkers.size > 1

    // Otherwise the header lists the titles of the selected filter groups.
    val header = (if (isMultiPlaceMultiGroup) matchedCareGroupsWithMarkers else selectedCareGroups).joinToString { it.title }

    val places = if (isMultiPlaceMultiGroup) {
      careListPlaces.filter { selectedPlaceIds.contains(it.placeId) }
    } else if (selectedCareGroups.isEmpty()) {
      careListPlaces
    } else {
      val selectedPlaceIds = selectedCareGroups.flatMap { it.placeIds }
      careListPlaces.filter { selectedPlaceIds.contains(it.placeId) }
    }

    // The list is shown only while no place is selected.
    placeList.value = PlaceListData(header, places, hasWaitTimes, selectedPlaceInfo == null)
  }

  fun selectPlace(careGroupId: Int?, placeId: Int?, jumpToPlace: Boolean) {
    // A null or unknown place id leaves the camera where it is; without jumpToPlace the zoom is
    // passed as null.
    val latLng = placeLatLngs[placeId]
    if (latLng != null) {
      latLngZoom.value = LatLngZoom(latLng, if (jumpToPlace) 15f else null)
    }
    viewModelScope.launch {
      // The selection must load first, since buildMarkers and buildPlaceList both read
      // selectedPlaceInfo.
      loadSelectedPlace(careGroupId, placeId)
      buildMarkers()
      buildPlaceList()
      publishSelectedPlace()
    }
  }

  private suspend fun loadSelectedPlace(careGroupId: Int?, placeId: Int?) {
    // A missing id, or a place the repository cannot find, clears the selection.
    selectedPlaceInfo = if (careGroupId == null || placeId == null) {
      null
    } else {
      placesRepository.get().getPlaceById(placeId, true)?.let { SelectedPlace(careGroupId, it) }
    }
  }

  /**
   * Shows the places of the selected marker: markers, list and the selected place are rebuilt.
   */
  fun fetchSelectedPlaceInfo() {
    // Runs synchronously on the current fields; nothing is reloaded.
    buildMarkers()
    buildPlaceList()
    publishSelectedPlace()
  }

  fun publishSelectedPlace() {
    selectedPlace.value = selectedPlaceInfo?.place
  }

  data class CareFilter(
    val careGroup: CareGroup?,
    val selected: Boolean
  ) {
    /**
     * Null for the all-groups filter.
     */
    val careGroupId get() = careGroup?.id
  }

  data class MarkerData(
    val latLng: LatLng,
    private val places: List<MarkerPlace>,
    private val isSelected: Boolean
  ) {
    /**
     * Can be empty when the active filters hide every place at this point.
     */
    val visiblePlaces: List<MarkerPlace> get() = places.filter { it.getVisible() }

    val selected: Boolean get() = isSelected
  }

  data class MarkerPlace(
    val placeId: Int,
    val careGroupId: Int,
    val waitMins: Int?,
    private val isVisible: Boolean
  ) {
    fun getVisible(): Boolean = isVisible
  }

  // Header and places shown in the list.
  data class PlaceListData(
    val header: String,
    val places: List<CareListPlace>,
    val waitTimesPending: Boolean,
    private val isVisible: Boolean
  ) {
    val visible: Boolean get() = isVisible
  }

  data class SelectedMarker(
    val latLng: LatLng,
    val placeIds: Set<Int>
  )

  /**
   * The group is kept with the place, so the same place under another group is not marked
   * selected.
   */
  data class SelectedPlace(
    val careGroupId: Int,
    val place: Place
  )
}
