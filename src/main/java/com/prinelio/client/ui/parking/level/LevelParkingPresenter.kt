/*
 * Drives a screen that lists a site's parking levels grouped by building and marks the saved
 * parking level and the level the device is on. initParking resolves the site, fills
 * buildingsParkingMap, restores the saved parking location into currentLocation and then calls
 * refreshParkingState. With a valid IPS fix, refreshParkingState calls updateDranoNia to match the
 * nearest parking location against each building's levels; without one it shows the first building
 * in the map. pois, currentBuilding, currentLocation and placeIndex are shared by all of these
 * steps, and pois must be set before the view receives level indexes. Two EventBus handlers run on
 * the main thread: one repeats the refresh on IPS region events, and one highlights levels as
 * location updates arrive.
 */
package com.prinelio.client.ui.parking.level

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.launch
import app.map.model.IpsRegionEvent
import app.map.model.LocationHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.ThreadMode
import dranonia.DranoNiaView
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PlaceRepository
import logging.Logger

class LevelParkingPresenter(
    val locationRepository: LocationRepository,
    private val routingRepository: MapParkingFinder,
    val parkingRepository: ParkingStore,
    val placesRepository: PlaceRepository
) : BasePresenter<DranoNiaView>() {
    var currentSite: Site? = null
    var currentBuilding: Building? = null
    /**
     * Index in pois of the level the device was last matched to; the next location update uses it
     * to unhighlight that level.
     */
    private var placeIndex: Int? = null
    var currentLocation: MapLocation? = null
    /**
     * Delegates to currentLocation through a property reference, so reading or writing
     * selectedLevel reads or writes currentLocation.
     */
    var selectedLevel: MapLocation? by this::currentLocation
    val parkingStore: ParkingStore get() = parkingRepository
    var regionSession: Job? = null

    /**
     * initParking fills this with only buildings that have at least one level; keys.first() and
     * values.toList()[0] follow the same HashMap order, so they belong to the same building.
     */
    var buildingsParkingMap = HashMap<Building, List<Poi>>()
    /**
     * Levels of the building on screen; every index passed to the view points into this list.
     */
    var pois: List<Poi> = emptyList()

    override fun detachView() {
        // Stops EventBus delivery to both @Subscribe handlers before the base class detaches the
        // view.
        EventBus.getDefault().unregister(this)
        super.detachView()
    }

    fun updateDranoNia() {
        val location = locationRepository.latestLocation
        when (location.region) {
            5 -> {
                var startingIndex = 0
                // With several buildings the first one is shown at once; the loop below can
                // replace currentBuilding with the building that holds the matching level.
                if (buildingsParkingMap.size > 1) {
                    val first = buildingsParkingMap.keys.first()
                    view?.showBuilding(first)
                    currentBuilding = first
                } else {
                    view?.clearSelection()
                }
                // Stop at the first parking place that matches the nearest parking location.
                for (entry in buildingsParkingMap) {
                    // A level matches when its mapLocation equals the nearest parking location,
                    // which is looked up again for each level checked. Example: with {B1:[L1,L2],
                    // B2:[L3]} and the nearest location equal to L3's, pois becomes [L3],
                    // startingIndex 0 and currentBuilding B2.
                    val entryIndex = entry.value
                        .withIndex()
                        .firstOrNull {
                            val nearestParkingLocation =
                                routingRepository.findNearestParkingLocation(location)
                            it.value.mapLocation?.equals(nearestParkingLocation) == true
                        }?.index
                    if (entryIndex != null) {
                        pois = entry.value
                        startingIndex = entryIndex
                        currentBuilding = entry.key
                        break
                    }
                }
                view?.showLevels(
                    currentBuilding?.detail?.shortName.orEmpty(),
                    pois,
                    startingIndex,
                    currentLocation
                )
                updateNavigationVisibility()
                updateSelectedPlace(startingIndex)
                currentBuilding?.let {
                    view?.showBuildingLevel(it, startingIndex, currentLocation)
                }
            }
            else -> {
                showDefaultBuilding()
            }
        }
    }

    /**
     * Loads the parking levels of the site [siteId] (else of the device's site) by building and the parking saved on it, then
     * shows the levels. Street parking (no building) is left out: the level cards name a building.
     */
    suspend fun initParking(siteId: Int?) {
        view?.setRefreshing(true)
        val place = siteId?.let { placesRepository.getPlaceById(it) }
        // Without a site id (the parking reminder, the arrival dialog), the site the device is on.
        val site = place as? Site ?: place?.let { placesRepository.getSiteForPlace(it) } ?: locationRepository.getSite()
        if (site == null) {
            view?.setRefreshing(false)
            return
        }
        currentSite = site
        // A new map, so buildings from a previously loaded site don't remain.
        buildingsParkingMap = HashMap()
        placesRepository.getPoisBySite(site, false).forEach { (building, levels) ->
            if (building != null && levels.isNotEmpty()) buildingsParkingMap[building] = levels
        }
        currentLocation = parkingRepository.loadParking()
            ?.takeIf { it.mapSiteId == site.mapLocation?.mapSiteId }?.poiLocation
        view?.showSite(site)
        if (buildingsParkingMap.isEmpty()) {
            view?.setRefreshing(false)
            return
        }
        // Reached only with a non-empty map, which showDefaultBuilding needs.
        refreshParkingState()
    }

    /** Forgets the saved parking level. */
    fun clearParkingSelection() {
        parkingRepository.clearParking()
        currentLocation = null
        view?.highlightLocation(null)
        view?.setLoadingVisible(false)
    }

    fun updateNavigationVisibility() {
        // setEmptyState receives true only when the building has more than one level.
        if (pois.size > 1) {
            view?.setEmptyState(true)
        } else {
            view?.setEmptyState(false)
        }
    }

    fun updateSelectedPlace(index: Int) {
        val poi = pois.getOrNull(index)
        // Turns the loading indicator on only when the level at index is the saved parking
        // location; an out-of-range index or a level without mapLocation leaves it unchanged.
        poi?.mapLocation?.let {
            if (it == currentLocation) {
                view?.setLoadingVisible(true)
            } else {
                view?.setLoadingVisible(false)
            }
        }
    }

    private fun showDefaultBuilding() {
        // Needs a non-empty map, because buildings[0] throws on an empty one.
        val buildings = buildingsParkingMap.values.toList()
        pois = buildings[0]
        currentBuilding = buildingsParkingMap.keys.first()
        currentBuilding?.let {
            showBuildingPlaces(it, 0)
        }

        // Do not reset the UI when there is only one parking availability.
        if (buildingsParkingMap.size > 1) {
            view?.resetView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIpsRegionEvent(ipsRegionEvent: IpsRegionEvent) {
        // Acts only while a region session is still active and the event reports enabled; the
        // session is cancelled before the refresh runs.
        if (regionSession?.isActive == true && ipsRegionEvent.enabled) {
            regionSession?.cancel(null)
            refreshParkingState()
        }
    }

    fun showBuildingPlaces(building: Building, index: Int) {
        view?.showLevels(building.displayName, pois, index, currentLocation)
        updateNavigationVisibility()
        updateSelectedPlace(index)
        // With a single building the view selection is cleared instead of showing a building
        // level.
        if (buildingsParkingMap.size > 1) {
            view?.showBuildingLevel(building, index, currentLocation)
        } else {
            view?.clearSelection()
        }
    }

    fun refreshParkingState() {
        view?.setRefreshing(false)
        // Live device location; it shadows the saved-parking field of the same name.
        val currentLocation = locationRepository.latestLocation
        if (currentLocation.validIPS) {
            updateDranoNia()
        } else {
            showDefaultBuilding()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationUpdateEvent(locationUpdateEvent: LocationHolder) {
        uiScope.launch {
            val location = locationUpdateEvent.location
            var selectedPlaceIndex: Int? = null
            val placePoi = if (!location.validIPS) null else {
                val nearestParkingLocation = routingRepository.findNearestParkingLocation(location)
                nearestParkingLocation?.run {
                    val poi = placesRepository.getPoiByLocation(nearestParkingLocation)
                    poi?.run {
                        // Scans the whole list without stopping, so with duplicates the last match
                        // wins; a poi that is not in pois gives no index but still goes to
                        // showPoi.
                        pois.withIndex().forEach {
                            if (it.value == poi) {
                                selectedPlaceIndex = it.index
                            }
                        }
                    }
                    poi
                }
            }
            if (selectedPlaceIndex != null) {
                Logger.log("At parking location. Place index: $selectedPlaceIndex")
                // Example: placeIndex 0 and a match at index 2 call updateLevel(0, false), then
                // updateLevel(2, true), and leave placeIndex at 2.
                val previousPlaceIndex = placeIndex
                previousPlaceIndex?.let {
                    view?.updateLevel(previousPlaceIndex, false)
                }

                placeIndex = selectedPlaceIndex
                view?.updateLevel(selectedPlaceIndex!!, true)
            } else {
                // No level matched, so the previously highlighted level is unhighlighted once and
                // forgotten; if placeIndex is already null, nothing is sent to the view.
                val previousPlaceIndex = placeIndex
                previousPlaceIndex?.let {
                    Logger.log("Exiting parking location. Previous Place index: $previousPlaceIndex")
                    placeIndex?.let {
                        view?.updateLevel(placeIndex!!, false)
                    }
                    placeIndex = null
                }
            }
            // placePoi is null when the fix is not IPS-valid or no nearest parking location is
            // found.
            view?.showPoi(placePoi)
        }
    }
}
