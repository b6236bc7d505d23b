package com.prinelio.client.ui.places.map.network

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.launch
import app.mapsearch.SearchView
import app.map.marker.MapActionListener
import app.map.marker.FilterCenterTask
import app.map.marker.GroupMarkersTask
import app.map.marker.PlaceRefreshTask
import app.places2.PlaceDetailProvider
import app.cache.ConfigCache
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.PlaceRepository

class NetworkMapPresenter(
    val configRepository: ConfigCache,
    favoritesRepository: FavoritesStore,
    val locationRepository: LocationRepository,
    val placeSearchOrchestrator: PlaceDetailProvider,
    val placesRepository: PlaceRepository
) : BasePresenter<MapActionListener>() {

    var places = emptyList<Place>()

    var selectedPlace: Place? = null

    /** Completed once the fragment's map is set up: the markers wait for it. */
    val mapReady = kotlinx.coroutines.CompletableDeferred<Unit>()

    /**
     * Records the selection, then either animates the map to the place's display coordinates or,
     * when the place is not visible on the map, shows the list instead.
     */
    fun selectPlace(place: Place, animate: Boolean) {
        if (place != null) {
            selectedPlace = place
        }

        if (placeSearchOrchestrator.isVisibleOnMap(place)) {
            uiScope.launch {
                // Without display coordinates the map does not move.
                placesRepository.getDisplayCoordinates2(place)?.let { view?.animateToLocation(it, animate) }
            }
        } else {
            view?.setListVisible(true)
        }
    }

    /**
     * Shows [places] on the map, grouped by their display coordinates; the map zooms to them when
     * no place is selected, whatever [recenter] says.
     */
    fun showPlaces(places: List<Place>, recenter: Boolean) {
        this.places = places
        uiScope.launch { GroupMarkersTask(this@NetworkMapPresenter, places).run() }
    }

    /** The filter panel opened or closed: the markers follow the filter, and on closing the camera recentres. */
    fun onFilterVisibilityChanged(visible: Boolean) {
        uiScope.launch { FilterCenterTask(this@NetworkMapPresenter, !visible).run() }
    }

    /**
     * Selects the place [placeId] (-1 for none); on the first load the default places are loaded
     * and shown first.
     */
    fun loadPlace(placeId: Int, firstLoad: Boolean) {
        uiScope.launch {
            mapReady.await()
            PlaceRefreshTask(placeId.takeIf { it >= 0 }, this@NetworkMapPresenter, firstLoad).run()
            if (firstLoad) GroupMarkersTask(this@NetworkMapPresenter, places).run()
        }
    }

}
