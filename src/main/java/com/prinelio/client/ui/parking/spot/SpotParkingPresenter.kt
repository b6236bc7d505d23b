package com.prinelio.client.ui.parking.spot

import android.content.Context
import android.content.SharedPreferences
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.indoor.IndoorBasePresenter
import com.jhu.findmyway2.R
import app.map.model.IpsRegionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.cache.AppConfigStore
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PcapManager
import app.cache.PlaceRepository
import app.parking.spot.CheckParkingRegionCoroutine
import app.parking.spot.SpotParkingView
import app.parking.spot.SaveParkingSpotCoroutine

/**
 * Presenter class for saving a parking spot.
 */
class SpotParkingPresenter(
    private val context: Context,
    favoritesRepository: FavoritesStore,
    locationRepository: LocationRepository,
    manifestRepository: ManifestRepository,
    parkingRepository: ParkingStore,
    pcapsRepository: PcapManager,
    placesRepository: PlaceRepository,
    routingRepository: MapParkingFinder,
    sharedPreferencesStash: AppConfigStore,
    sharedPreferences: SharedPreferences
) : IndoorBasePresenter<SpotParkingView>(
    favoritesRepository, locationRepository, manifestRepository,
    parkingRepository, pcapsRepository, placesRepository, routingRepository,
    sharedPreferencesStash, sharedPreferences) {

    var selectedSiteId: Int? = null

    var ipsRegionJob: Job? = null

    private var selectedParkingLocation: MapLocation? = null
    private var selectedBuilding: Building? = null
    private var spotRestored = false

    // Parking POIs grouped by building
    private var buildingsParkingMap = LinkedHashMap<Building?, List<Poi>>()

    private var parkingOffset: Pair<Float, Float> = Pair(0f,0f)

    override fun refreshView() {
        // Nothing to do here!
    }

    /** The building of the parking spot resolved from the user's location. */
    var spotBuilding: Building? = null

    /** A parking POI was found at the user's pick and saved as the spot. */
    var parkingSpotFound = false

    /** The place to go on to after parking ("destPlaceId"); else the site's default destination. */
    var destinationPlaceId: Int? = null

    var parkingCheckJob: Job? = null
    var ipsFallbackJob: Job? = null

    /** The parking location picked last. */
    val lastLocation: MapLocation? get() = selectedParkingLocation

    /** Where a spot is saved: the parking location picked last. */
    val spotLocation: MapLocation? get() = selectedParkingLocation

    /** The scope the screen's jobs run in. */
    val scope: CoroutineScope get() = uiScope

    /** Saves the spot at the map position x/y within [location] and shows what was found there. */
    suspend fun saveSpot(location: MapLocation, x: Float, y: Float) = SaveParkingSpotCoroutine(location, this, x, y).save()

    /** The map position within the parking location: a saved spot's x/y, or where the map was left. */
    var mapCenter: Pair<Float, Float>
        get() = parkingOffset
        set(value) {
            parkingOffset = value
        }

    val hasParking: Boolean get() = parkingRepository.loadParking() != null

    /** The parking saved on this device, as the reset button restores it. */
    val mobilePlatformRepository by lazy { SavedParkingRestore(parkingRepository) }

    /** The user is in a parking region: the marker goes to that parking POI. */
    fun updateMarkerLocation(location: MapLocation) {
        markerLocation = location
        selectParkingFromMapLocation(location)
    }

    /** The spot's building becomes the selected one. */
    fun updateSpotState() {
        selectedBuilding = spotBuilding
        updateMapVisibility()
    }

    /** Not in a parking region: no spot is resolved. */
    fun resetParkingState() {
        spotBuilding = null
        parkingSpotFound = false
        view?.setSaveButtonEnabled(false)
    }

    /** The spot was saved: it is the selected parking now. */
    fun setSpotState(savedParking: SavedParking) {
        selectParkingFromSavedSpot(savedParking)
        spotRestored = true
    }

    fun onRestoreFinished() {
        view?.setProgressVisible(false)
    }

    /** Shows the parking POI's building and floor, selected, with its name as the title. */
    fun setPoiLocation(building: Building?, floor: Floor?, poi: Poi) {
        selectedBuilding = building
        selectPlace(poi)
        showMapDefaults(building, floor, true)
        updateTitle(building, floor, poi)
    }

    fun applySpotFloor(building: Building?, floor: Floor?, poi: Poi) = setPoiLocation(building, floor, poi)

    suspend fun loadCurrentPlace(): Place? =
        destinationPlaceId?.let { placesRepository.getPlaceById(it, false) } ?: getDefaultParkingPlace()

    /** With parking saved, offers to go on to the destination. */
    fun continueNavigation() {
        if (!hasParking) return
        uiScope.launch {
            val place = loadCurrentPlace()
            view?.showPlaceFound(place?.let { Pair(it.displayName, it) })
        }
    }

    suspend fun getDefaultParkingPlace(): Place? {
        // Returns null while no site is selected.
        return selectedSiteId?.let {
            // Look up the full site info for this site...
            val place = placesRepository.getPlaceById(it, false) ?: return null
            // Places that are not sites are returned as they are.
            val site = place as? Site ?: return place

            // Check if the site has a parking location set...
            site.defaultDestinationPlaceId?.let { defaultDestId ->
                // Fall back to the site itself if the destination is missing
                return placesRepository.getPlaceById(defaultDestId, false) ?: place
            }

            place
        }
    }

    private fun selectParkingPoi(
        building: Building?,
        parkingPlace: Poi
    ) {
        selectedBuilding = building
        updateMapVisibility()

        // A POI without a map location still updates the selected building and map visibility, but
        // nothing else happens.
        val location = parkingPlace.mapLocation ?: return

        Logger.log("Parking POI selected: b=${location.mapBuildingId}, f=${location.mapFloorId}")

        // Turned off so that following the user does not move the camera away from the chosen
        // spot.
        centerOnUser = false
        view?.onLoadingChanged(false)
        selectParkingFromMapLocation(location)

        uiScope.launch {
            // Get the map floor object for the POI
            val mapFloor = building?.let {
                placesRepository.getFloor(it.id, location.mapFloorId)
            }

            selectPlace(parkingPlace)
            showMapDefaults(building, mapFloor, true)

            // Show the new building, floor, and spot name.
            updateTitle(building, mapFloor, parkingPlace)

            // A restored spot positions the camera itself, so the building-level animation runs
            // only when no spot was restored. A missing building or floor animates to id 0.
            if (!spotRestored) {
                val buildingId = building?.detail?.mapLocation?.mapBuildingId ?: 0
                view?.onCameraAnimated(buildingId, mapFloor?.mapFloorId ?: 0, 0f, 0f, true)
            }
        }
    }

    /** The saved dialog's edit: the saved spot is dropped so another can be picked. */
    fun confirm() = clearSelectedParking()

    fun clearSelectedParking() {
        parkingRepository.clearParking()
        view?.clearParkingSpot()
        spotRestored = false
    }

    private fun updateMapVisibility() {
        view?.let {
            val building = selectedBuilding
            if (building == null) {
                it.setMapVisible(true)
                return
            }
            val parkingPoiCount = buildingsParkingMap[building]?.size ?: 0
            // The map is shown only when the building has more than one parking POI to choose
            // from; with no building it is always shown.
            it.setMapVisible(parkingPoiCount > 1)
        }
    }

    private fun updateTitle(building: Building?, mapFloor: Floor?, parkingPlace: Poi) {
        val name = mapFloor?.name ?: parkingPlace.name
        view?.showTitledMessage(building?.name, name)
    }

    private fun selectParkingFromMapLocation(mapLocation: MapLocation) {
        Logger.log(
            "Setting selected parking POI from mapLocation: s=" +
                    "${mapLocation.mapSiteId} b=${mapLocation.mapBuildingId}, " +
                    "f=${mapLocation.mapFloorId}"
        )

        selectedParkingLocation = mapLocation
        // A POI selection has no offset within the spot, unlike a saved spot, which keeps its x
        // and y.
        parkingOffset = Pair(0f,0f)
    }

    private fun selectParkingFromSavedSpot(savedParking: SavedParking) {
        Logger.log(
            "Setting selected parking POI from saved spot: s=" +
                    "${savedParking.mapSiteId} b=${savedParking.mapBuildingId}, " +
                    "f=${savedParking.mapFloorId}"
        )
        selectedParkingLocation = savedParking.poiLocation
        parkingOffset = Pair(savedParking.x,savedParking.y)
    }

    fun showBuildingPicker(clearSelection: Boolean) {
        view?.let { view ->
            val buildingLotMap = buildingsParkingMap.keys.toList()
            val items = buildingLotMap.map {
                it?.displayName ?: context.getString(R.string.parking_lots)
            }

            // -1 means no preselected row when the selection is being cleared.
            val index = if (clearSelection) -1 else buildingLotMap.indexOf(selectedBuilding)

            view.showFloorPicker(items, index, clearSelection) {
                if (buildingLotMap.size > it) {
                    val building = buildingLotMap[it]
                    val parkingPlaces = buildingsParkingMap[building]
                    if (parkingPlaces != null) {
                        // The building's first POI is selected right away; the POI picker then
                        // opens only when clearing and the building has more than one spot.
                        selectParkingPoi(building, parkingPlaces[0])
                    }

                    if (clearSelection && (parkingPlaces?.size ?: 0) > 1) {
                        showPoiPicker(true)
                    }
                    else {
                        this@SpotParkingPresenter.view?.onFloorSelectorClosed()
                        // Saving stays disabled until a saved spot has been restored.
                        this@SpotParkingPresenter.view?.setSaveButtonEnabled(spotRestored)
                    }
                }
            }
        }
    }

    fun showPoiPicker(clearSelection: Boolean) {
        val selectedBuilding = selectedBuilding ?: return
        val parkingPlaces = buildingsParkingMap[selectedBuilding] ?: return

        view?.let { view ->
            val itemDescriptions = parkingPlaces.map { it.displayName }

            var index = -1
            if (!clearSelection) {
                var i = 0
                for (p in parkingPlaces) {
                    // The index stays -1 when the current place is not one of this building's
                    // spots.
                    if (p.id == selectedPlaceId) {
                        index = i
                        break
                    }
                    i++
                }
            }
            view.showFloorPicker(itemDescriptions, index, clearSelection) {
                if (parkingPlaces.size > it) {
                    val selectedParking = parkingPlaces[it]
                    selectParkingPoi(selectedBuilding, selectedParking)
                }

                this@SpotParkingPresenter.view?.onFloorSelectorClosed()
                this@SpotParkingPresenter.view?.setSaveButtonEnabled(spotRestored)
            }
        }
    }

    fun restoreSavedParking(savedParking: SavedParking, building: Building?, mapFloor: Floor?) {
        savedParking.spot?.let {
            Logger.log("Showing saved parking spot")
            selectedBuilding = building
            updateMapVisibility()

            selectParkingFromSavedSpot(savedParking)
            setCenterOnUser(false)

            // The map is redrawn only when the building or floor differs from the one already
            // shown.
            if (building != currentBuilding || mapFloor != currentFloor) {
                showMapDefaults(building, mapFloor, true)
            }

            view?.onCameraAnimated(it.mapBuildingId, it.mapFloorId,
                    it.x, it.y, false, true)
        }
    }

    override fun onPlaceSelected(placeId: Int?, slotType: Int?, sharedPlaceId: Int?) {
        selectedPlaceId = placeId

        // Blocks the calling thread until the lookups finish, so centerOnUserEnabled below sees
        // the spotRestored value set inside this block.
        runBlocking {
            indoorEnabled = placeId != null &&
                    locationRepository.isOnMappedSite() &&
                    locationRepository.isSiteIdOnSite(placeId)
            view?.setFloorSelectorVisible(indoorEnabled)

            if (placeId == null) { return@runBlocking }

            val selectedPlace = placesRepository.getPlaceById(placeId, false) ?: return@runBlocking
            val site = placesRepository.getSiteForPlace(selectedPlace) ?: return@runBlocking
            buildingsParkingMap = placesRepository.getPoisBySite(site, true)

            // Loading is shown only when the site has more than one parking building.
            view?.setLoading(buildingsParkingMap.size > 1)

            // Pre-fetch the site location if one has been defined.
            site.defaultDestinationPlaceId?.let { defaultDestId ->
                val parkingDestination = placesRepository.getPlaceById(defaultDestId, false)
                parkingDestination?.let {
                    val building = placesRepository.getBuildingForPlace(it)
                    val mapFloor = placesRepository.getFloorForPlace(it)

                    setSiteLocation(site, building, mapFloor)
                }
            }

            val savedParking = parkingRepository.loadParking()
            // A saved spot is restored only when it belongs to the same site as the selected
            // place; a spot saved on another site is left untouched and spotRestored keeps its
            // previous value.
            if (savedParking != null && savedParking.mapSiteId == site.mapSiteId) {
                selectParkingFromSavedSpot(savedParking)
                spotRestored = true
            }
        }
        // Centering on the user stays off once a saved spot is restored, so the camera is not
        // pulled away from it.
        centerOnUser = !spotRestored
    }

    override fun onSelectionReset() {
        setCenterOnUser(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIpsRegionEvent(ipsRegionEvent: IpsRegionEvent) {
        // Acts only while the pending region job is still running and the event reports the user
        // as inside; the job is cancelled before the region check is relaunched.
        if (ipsRegionJob?.isActive == true && ipsRegionEvent.enabled) {
            ipsRegionJob?.cancel()
            view?.setProgressVisible(false)

            uiScope.launch(block = CheckParkingRegionCoroutine(this@SpotParkingPresenter))
        }
    }

    companion object {
        @JvmStatic
        fun autoSelectParking(presenter: SpotParkingPresenter) {
            // With no parking POIs nothing is selected and no picker is shown.
            if (presenter.buildingsParkingMap.isEmpty()) {
                return
            }

            // Short-circuit if the site has only one lot with a single spot.
            if (presenter.buildingsParkingMap.size == 1 &&
                presenter.buildingsParkingMap.values.first().size == 1) {
                // A single building with a single spot is selected without asking; any other
                // layout opens the building picker with no preselection.
                presenter.selectParkingPoi(
                    presenter.buildingsParkingMap.keys.first(),
                    presenter.buildingsParkingMap.values.first()[0]
                )
            }
            else {
                presenter.showBuildingPicker(true)
            }
        }
    }
}
