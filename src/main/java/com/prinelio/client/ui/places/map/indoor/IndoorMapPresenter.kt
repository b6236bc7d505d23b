package com.prinelio.client.ui.places.map.indoor

import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.indoor.IndoorBasePresenter
import com.prinelio.ips.GZMLocation
import app.indoor.map.IndoorMapListener
import indoor.map.ui.IndoorMapView
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.mapsearch.SearchView
import app.cache.AppConfigStore
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PcapManager
import app.cache.PlaceRepository

class IndoorMapPresenter(
    favoritesRepository: FavoritesStore,
    locationRepository: LocationRepository,
    manifestRepository: ManifestRepository,
    parkingRepository: ParkingStore,
    pcapsRepository: PcapManager,
    placesRepository: PlaceRepository,
    routingRepository: MapParkingFinder,
    sharedPreferencesStash: AppConfigStore,
    sharedPreferences: SharedPreferences,
) :
    IndoorBasePresenter<IndoorMapView>(
        favoritesRepository,
        locationRepository,
        manifestRepository,
        parkingRepository,
        pcapsRepository,
        placesRepository,
        routingRepository,
        sharedPreferencesStash,
        sharedPreferences) {

  private var buildingsWithFloors = LinkedHashMap<Building, List<Floor>>()
  private var arrivalShown = false

  /** Continues to navigation (after parking) to the selected place, through the host activity. */
  val indoorNavigator = IndoorNavigator()

  inner class IndoorNavigator {
    fun start() {
      val placeId = selectedPlaceId ?: return
      uiScope.launch {
        val place = placesRepository.getPlaceById(placeId, false) ?: return@launch
        ((view as? androidx.fragment.app.Fragment)?.activity as? com.prinelio.client.ui.base.BaseActivity)
            ?.startNavigation(place.name, place.id)
      }
    }
  }
  override fun selectPlace(place: Place) {
    super.selectPlace(place)

    val shouldCloseList = place !is Site && !place.isVisibleOnIndoorMap
    if (shouldCloseList) {
      (view as SearchView?)?.setListVisible(true)
    }
  }

  override fun onPlaceChanged(place: Place) {
    updateIndoorSelection(place)
    view?.setFloorPickerEnabled(place.isVisibleOnIndoorMap)
  }

  override fun setSiteLocation(site: Site, building: Building?, floor: Floor?) {
    super.setSiteLocation(site, building, floor)
    view?.showFloorPlan(site, building, floor)
    // Elvis binds tighter than the comparison, so this is (size ?: 0) > 1: true only when the
    // building has more than one floor, and false for a null or unknown building.
    view?.setFloorButtonVisible(buildingsWithFloors[building]?.size ?: 0 > 1)
  }

  /** The building button: the site's buildings to pick from; a pick shows its default floor on the map. */
  fun onBuildingButtonPressed() {
    val site = currentSite ?: return
    val buildings = buildingsWithFloors.keys.toList()
    view?.showFloorPicker(buildings.map { it.name }, buildings.indexOf(currentBuilding)) { index ->
      val building = buildings[index]
      uiScope.launch {
        val floor = placesRepository.getDefaultFloor(building)
        setSiteLocation(site, building, floor)
        showMapDefaults(building, floor, false)
      }
    }
  }

  /** The floor button: the current building's floors to pick from; a pick shows that floor on the map. */
  fun onFloorButtonPressed() {
    val site = currentSite ?: return
    val building = currentBuilding ?: return
    val floors = buildingsWithFloors[building] ?: return
    view?.showFloorPicker(floors.map { it.name }, floors.indexOf(currentFloor)) { index ->
      setSiteLocation(site, building, floors[index])
      showMapDefaults(building, floors[index], false)
    }
  }

  override fun onSiteChanged(mapSite: Site) {
    // Blocks the calling thread until the buildings are loaded, so the menu check below sees the
    // new site's map and not the previous one.
    runBlocking { buildingsWithFloors = placesRepository.getBuildingsWithFloors(mapSite.buildingsOnSite) }
    view?.setBuildingButtonVisible(buildingsWithFloors.keys.size > 1)
  }

  override fun refreshMap() {
    super.refreshMap()
    val parking = parkingRepository.loadParking()
    // Zooms only when the saved parking is on the same map site as the current site.
    if (parking != null &&
        indoorEnabled &&
        parking.mapSiteId == currentSite?.mapLocation?.mapSiteId) {
      // A local copy lets the smart cast below apply, since the view property may change between
      // reads.
      val view = view
      if (view is IndoorMapListener) {
        view.onCameraAnimated(parking.mapBuildingId, parking.mapFloorId, parking.x, parking.y, false)
      }
    }
  }

  /**
   * && binds tighter than ||: visible with an indoor marker when presence is ALWAYS, or ONSITE
   * while indoor is enabled.
   */
  val Place.isVisibleOnIndoorMap: Boolean
    get() {
      return indoorMarkerLocation != null &&
          (visibleOnMap == PlacePresence.ALWAYS ||
              visibleOnMap == PlacePresence.ONSITE && indoorEnabled)
    }

  /**
   * Shows the given place on the indoor map. For the current site the view is updated directly;
   * for an indoor place with a marker location, the marker's floor is shown first when it is not
   * the current one, then the marker is updated.
   *
   * @param place to show on the map
   */
  fun updateIndoorSelection(place: Place) {
    selectPlace(place)
    val location = markerLocation
    val isSite = place is Site
    if (isSite) {
      if (place.id == currentSite?.id) {
        (view as SearchView?)?.setLoadingVisible(true)
      }
    } else if (location != null) {
      // The floor is switched only when the marker is on another building or floor.
      if (location.mapBuildingId != currentBuilding?.mapBuildingId ||
          location.mapFloorId != currentFloor?.mapFloorId) {
        (view as IndoorMapListener?)?.onFloorVisibilityChanged(
            location.mapBuildingId, location.mapFloorId, false)
      }
      (view as IndoorMapListener?)?.onLabelRemoved(
          location.mapBuildingId, location.mapFloorId, location.mapKey)
    }
  }

  fun showParkingSpot() {
    val site = currentSite ?: return
    uiScope.launch {
      val parking = parkingRepository.loadParking()
      // Compares against currentSite as it is when the coroutine runs, which may differ from the
      // captured site.
      if (parking != null && parking.mapSiteId == currentSite?.mapLocation?.mapSiteId) {
        val poi = placesRepository.getPoiByLocation(parking.poiLocation)
        if (poi != null) {
          view?.showPoiDetail(site, poi, poi.displayName)
          // Skips the parking-type fallback once a POI is shown.
          return@launch
        }
      }
      // No parking POI to show: fall back on the current site's parking type
      when (currentSite?.parkingType) {
        ParkingType.LEVEL -> view?.showSelectedFloor(site.id)
        ParkingType.SPOT -> view?.setFloorIndicator(site.id)
        else -> Unit
      }
    }
  }

  /**
   * Shows the title and image of the POI at the location resolved for the given position. Once
   * shown, it is not shown again.
   */
  fun showArrivalPoi(location: GZMLocation) {
    val markerLocation = routingRepository.findNearestParkingLocation(location) ?: return
    uiScope.launch {
      val poi = placesRepository.getPoiByLocation(markerLocation) ?: return@launch
      view?.showTitle(poi.displayName, poi.arrivalImageUrl)
      // Set only after a POI is found and shown, so a failed lookup lets a later indoor location
      // try again.
      arrivalShown = true
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    val location = markerLocation
    // Centers on the user only when no marker is set and indoor is enabled.
    centerOnUser = location == null && indoorEnabled
  }

  override fun onSiteSelected(site: Site) {
    showParking()
    view?.setLocationVisible(indoorEnabled && site.parkingType != ParkingType.NONE)
  }

  override fun onIndoorLocation(location: GZMLocation) {
    // The arrival POI is requested only while centering on the user and until one has been shown.
    if (location.region == 5 && centerOnUser && !arrivalShown) {
      showArrivalPoi(location)
    }
  }

  override fun onSelectionCleared() {
    (view as SearchView?)?.clearResults()
  }

  override fun refreshView() {
    // Center on the user when no marker is set and the user is on the current site, or a pcap
    // belonging to the current site is being replayed
    centerOnUser =
        markerLocation == null &&
            (currentSite?.let { locationRepository.isOnSiteFor(it) } == true ||
                pcapsRepository.getReplayingPcap()?.let { it.site == currentSite?.mapSiteId } == true)
  }

  override fun onSelectionReset() {
    setCenterOnUser(false)
  }
}
