/*
 * Drives an indoor map view from place data. It resolves a building, POI or site into a site,
 * building and floor through the place repository, stores them as the current map state, and then
 * pushes marker, floor and position updates to the view. During loading the subclass hooks run in
 * a fixed order: onSiteSelected, then onSiteChanged, and onPlaceChanged where a place is involved,
 * before setSiteLocation. Map callbacks (onMapLoaded, onPlaceSelected, onMapClick) and location
 * updates read and write the same mutable fields. indoorEnabled is recomputed on every location
 * update and gates centering on the user and showing the saved parking.
 */
package com.prinelio.client.ui.indoor

import app.cache.AppConfigStore
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PcapManager
import app.cache.PlaceRepository as PlacesRepository
import android.content.SharedPreferences
import app.indoor.map.IndoorMapView
import app.indoor.map.PlaceLoadListener
import app.indoor.map.SelectPlaceLambda
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.base.BasePresenter
import com.prinelio.ips.GZMLocation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * T must be an IndoorMapView, and onPlaceSelected implements the PlaceLoadListener callback.
 */
abstract class IndoorBasePresenter<T>(
    val favoritesRepository: FavoritesStore,
    val locationRepository: LocationRepository,
    manifestRepository: ManifestRepository,
    val parkingRepository: ParkingStore,
    val pcapsRepository: PcapManager,
    val placesRepository: PlacesRepository,
    val routingRepository: MapParkingFinder,
    val sharedPreferencesStash: AppConfigStore,
    val sharedPreferences: SharedPreferences
) : BasePresenter<T>(), PlaceLoadListener where T : IndoorMapView {
    /**
     * Written only by onLocationUpdate, and true only while a current site exists and the location
     * repository reports being on it.
     */
    var indoorEnabled = false
    var selectedPlaceId: Int? = null
    /**
     * The setter is renamed because its JVM signature would otherwise clash with the explicit
     * setCenterOnUser(Boolean) function.
     */
    @set:JvmName("setCenterOnUserFlag")
    var centerOnUser = false
    var currentSite: Site? = null
    /**
     * A non-null value means a place marker is shown, and onMapClick compares its mapKey against
     * clicks.
     */
    var markerLocation: MapLocation? = null
    var currentBuilding: Building? = null
    var currentFloor: Floor? = null

    abstract fun refreshView()

    /**
     * Returns before any hook runs when no site is found. The building argument overrides place as
     * the layout, and a given floor skips the default-floor lookup.
     */
    suspend fun loadBuildingSite(place: Building, building: Building?, floor: Floor?) {
        val site: Site = placesRepository.getSiteForPlace(place) ?: return
        onSiteSelected(site)
        onSiteChanged(site)
        val layout: Building = building ?: place
        if (floor != null) {
            onPlaceChanged(place)
            setSiteLocation(site, layout, floor)
            return
        }
        val defaultFloor: Floor? = placesRepository.getDefaultFloor(layout)
        onPlaceChanged(place)
        setSiteLocation(site, layout, defaultFloor)
    }

    /**
     * Silently does nothing when the POI has no map location or its site is unknown. The building
     * comes from the argument, else from the location's ids. The floor comes from the argument,
     * else the location's floor id, else the building's default.
     */
    suspend fun loadPoi(poi: Poi, building: Building?, floor: Floor?) {
        val siteLocation: MapLocation = poi.mapLocation ?: return
        val site: Site? = placesRepository.getSiteByMapSiteId(siteLocation.mapSiteId)
        if (site == null) {
            return
        }
        onSiteSelected(site)
        onSiteChanged(site)
        var poiBuilding: Building? = building
        if (building == null) {
            poiBuilding = placesRepository.getBuildingByIds(siteLocation.mapSiteId, siteLocation.mapBuildingId)
        }
        if (poiBuilding == null) {
            onPlaceChanged(poi)
            // No building could be resolved, so only the site is shown and building and floor are
            // cleared.
            setSiteLocation(site, null, null)
            return
        }
        var poiFloor: Floor? = floor
        if (floor == null) {
            poiFloor = placesRepository.getFloor(poiBuilding.id, siteLocation.mapFloorId)
        }
        if (poiFloor == null) {
            poiFloor = placesRepository.getDefaultFloor(poiBuilding)
        }
        onPlaceChanged(poi)
        setSiteLocation(site, poiBuilding, poiFloor)
    }

    /**
     * Unlike the other loaders, onSiteChanged runs after the building and floor are resolved, and
     * onBuildingChanged runs last and only when a building was found.
     */
    suspend fun loadSiteDetails(site: Site, building: Building?, floor: Floor?) {
        var floor2: Floor?
        var building2: Building? = null
        onSiteSelected(site)
        if (building != null) {
            building2 = building
            if (floor == null) {
                floor2 = placesRepository.getDefaultFloor(building)
            } else {
                floor2 = floor
            }
        } else {
            // Without a building, fall back to the site's default destination.
            var place: Place? = null
            if (site.defaultDestinationPlaceId != null) {
                place = placesRepository.getPlaceById(site.defaultDestinationPlaceId!!.toInt(), false)
            }
            floor2 = null
            if (place != null) {
                building2 = placesRepository.getBuildingForPlace(place)
                floor2 = placesRepository.getFloorForPlace(place)
                // The place's own floor wins, and the building's default is used only when that
                // lookup returns null.
                if (floor2 == null && building2 != null) {
                    floor2 = placesRepository.getDefaultFloor(building2)
                }
            }
        }
        onSiteChanged(site)
        setSiteLocation(site, building2, floor2)
        if (building2 != null) {
            onBuildingChanged(building2)
        }
    }

    open fun refreshMap() {
        // A shown marker takes precedence, because updateMapView's branches are exclusive. The
        // position marker needs both a valid IPS fix and centerOnUser.
        updateMapView(currentBuilding, currentFloor, markerLocation != null, true, locationRepository.latestLocation.validIPS && centerOnUser)
    }

    open fun selectPlace(place: Place) {
        markerLocation = place.indoorMarkerLocation
        selectedPlaceId = place.id
        // Sites still update the marker and selected id but do not trigger onPlaceClicked.
        if (place !is Site) {
            view?.onPlaceClicked(place)
        }
    }

    fun refreshCenterOnUser() {
        refreshView()
        view?.onLoadingChanged(centerOnUser)
    }

    /**
     * All three fields are replaced together, so passing null clears the building or floor.
     */
    open fun setSiteLocation(site: Site, building: Building?, floor: Floor?) {
        currentSite = site
        currentBuilding = building
        currentFloor = floor
        view?.onSiteSelected(site)
    }

    /**
     * Exactly one branch runs, checked in order: marker, user position, item visibility. A missing
     * building or floor is sent as id 0. For example, with showMarker false and showPositionMarker
     * true, the building and floor arguments are ignored and the latest location's ids and
     * coordinates are used.
     */
    fun updateMapView(building: Building?, floor: Floor?, showMarker: Boolean, floorVisible: Boolean, showPositionMarker: Boolean) {
        if (showMarker) {
            showMarker()
            view?.onFloorVisibilityChanged((building?.detail?.mapLocation?.mapBuildingId ?: 0), (floor?.mapFloorId ?: 0), floorVisible)
        } else if (showPositionMarker) {
            val latestLocation: GZMLocation = locationRepository.latestLocation
            view?.onMapPositionChanged(latestLocation.buildingId, latestLocation.floorId, latestLocation.x, latestLocation.y)
        } else {
            view?.onItemVisibilityChanged((building?.detail?.mapLocation?.mapBuildingId ?: 0), (floor?.mapFloorId ?: 0), true)
        }
    }

    /** Shows [building] and [floor] as the current ones, with the marker when [showMarker]. */
    fun showMapDefaults(building: Building?, floor: Floor?, showMarker: Boolean) {
        currentBuilding = building
        currentFloor = floor
        updateMapView(building, floor, showMarker, true, false)
    }

    fun showMarker() {
        if (markerLocation != null) {
            // Passes the marker's building, floor and key to the view. Does nothing when no marker
            // is set.
            view?.onLabelRemoved(markerLocation!!.mapBuildingId, markerLocation!!.mapFloorId, markerLocation!!.mapKey)
        }
    }

    open suspend fun onBuildingChanged(building: Building?) {
    }

    open fun onLandmarkSelected(landmark: Landmark) {
    }

    open fun onPlaceChanged(place: Place) {
    }

    open fun onSelectionCleared() {
    }

    open fun onSelectionReset() {
    }

    open fun onSiteChanged(site: Site) {
    }

    open fun onSiteSelected(site: Site) {
    }

    open fun onIndoorLocation(location: GZMLocation) {
    }

    fun onMapLoaded(mapSiteId: Int, mapBuildingId: Int, mapFloorId: Int) {
        // Runs on uiScope. A missing current site, building or floor compares as id 0, so an unset
        // state matches a map reported with zero ids.
        uiScope.launch {
            Logger.log("handleMapLoaded: " + mapSiteId + "-" + mapBuildingId + "-" + mapFloorId)
            // Local copies keep the comparison consistent and allow smart casts on the mutable
            // fields.
            val currentSite: Site? = currentSite
            val currentBuilding: Building? = currentBuilding
            val currentFloor: Floor? = currentFloor
            // The loaded map is already the current one: only refresh the parking marker.
            if ((currentSite?.mapLocation?.mapSiteId ?: 0) == mapSiteId
                    && (currentBuilding?.detail?.mapLocation?.mapBuildingId ?: 0) == mapBuildingId
                    && (currentFloor?.mapFloorId ?: 0) == mapFloorId) {
                showParking()
                return@launch
            }
            val site: Site? = placesRepository.getSiteByMapSiteId(mapSiteId)
            val building: Building? = placesRepository.getBuildingByIds(mapSiteId, mapBuildingId)
            var floor: Floor? = null
            if (building != null) {
                floor = placesRepository.getFloor(building.id, mapFloorId)
            }
            // If the building is found but its floor is not, the current state is left unchanged.
            // onMarkerUpdated and showParking still run.
            if (site != null) {
                if (building != null) {
                    if (floor != null) {
                        setSiteLocation(site, building, floor)
                    }
                } else {
                    setSiteLocation(site, null, null)
                }
            }
            view?.onMarkerUpdated(mapSiteId, mapBuildingId, mapFloorId)
            showParking()
        }
    }

    override fun onPlaceSelected(placeId: Int?, buildingId: Int?, floorId: Int?) {
        if (placeId != null) {
            // Blocks the calling thread until the lookup and SelectPlaceLambda finish.
            // selectedPlaceId is set before the lambda runs.
            runBlocking {
                val place: Place? = placesRepository.getPlaceById(placeId, false)
                if (place != null) {
                    selectedPlaceId = place.id
                    runBlocking(block = SelectPlaceLambda(this@IndoorBasePresenter, place, buildingId, floorId))
                }
            }
        } else {
            view?.setFloorSelectorVisible(false)
        }
    }

    /**
     * Final, so subclasses cannot skip stopping the capture when the view detaches.
     */
    final override fun detachView() {
        super.detachView()
        pcapsRepository.stopCapture()
    }

    fun setCenterOnUser(centerOnUser: Boolean) {
        // Ignored while not indoors or when the value is unchanged. The view is notified before
        // the field changes.
        if (indoorEnabled && this.centerOnUser != centerOnUser) {
            Logger.log("Center map on user: " + centerOnUser)
            view?.onLoadingChanged(centerOnUser)
            this.centerOnUser = centerOnUser
        }
    }

    /** The location button: following the user's position goes on or off. */
    fun toggleLocation() = setCenterOnUser(!centerOnUser)

    /**
     * Shows nothing unless indoors, a parking is saved and its mapSiteId equals the current
     * site's.
     */
    fun showParking() {
        if (indoorEnabled) {
            val parking: SavedParking? = parkingRepository.loadParking()
            if (parking != null) {
                // Only show the saved parking when it belongs to the current site.
                val siteLocation: MapLocation? = currentSite?.mapLocation
                if (siteLocation != null && siteLocation.mapSiteId == parking.mapSiteId) {
                    view?.onCameraAnimated(parking.mapBuildingId, parking.mapFloorId, parking.x, parking.y, false)
                }
            }
        }
    }

    fun onMapClick(mapClick: IndoorMapClick) {
        var sameMarker: Boolean = true
        // A marker without a mapKey never counts as the same marker, even if the click's key is
        // also null.
        if (markerLocation == null || markerLocation!!.mapKey == null || markerLocation!!.mapKey != mapClick.mapKey) {
            sameMarker = false
        }
        // Clicks on the marker that is already shown are ignored.
        if (!sameMarker) {
            if (mapClick.isMarker) {
                onSelectionReset()
                val location: MapLocation? = mapClick.mapLocation
                if (location != null) {
                    uiScope.launch {
                        val place: Place? = placesRepository.getPlaceByLocation(location)
                        // Sites, any other place types and null are ignored.
                        if ((place is Poi) || (place is Building)) {
                            selectPlace(place!!)
                        } else if (place is Landmark) {
                            onLandmarkSelected(place)
                        }
                    }
                }
            } else if (markerLocation != null) {
                selectedPlaceId = if (currentSite == null) null else currentSite!!.id
                view?.onFloorSelected(selectedPlaceId)
                markerLocation = null
                onSelectionCleared()
            }
        }
    }

    fun selectFloor(building: Building, floor: Floor) {
        // Choosing a floor by hand stops following the user before the floor is shown without a
        // marker.
        setCenterOnUser(false)
        updateMapView(building, floor, false, true, false)
    }

    fun onLocationUpdate(location: GZMLocation) {
        val wasIndoor: Boolean = indoorEnabled
        val site: Site? = currentSite
        // Evaluated before the hooks, so onIndoorLocation only sees locations taken on the current
        // site.
        indoorEnabled = if (site == null || !locationRepository.isOnSiteFor(site)) false else true
        if (indoorEnabled && location.validIPS) {
            onIndoorLocation(location)
        }
        // The site hook and floor-selector visibility are refreshed only when indoor state flips,
        // not on every update.
        if (wasIndoor != indoorEnabled) {
            currentSite?.let { onSiteSelected(it) }
            view?.setFloorSelectorVisible(locationRepository.isOnMappedSite())
        }
    }
}
