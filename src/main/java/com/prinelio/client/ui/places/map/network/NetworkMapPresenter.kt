package com.prinelio.client.ui.places.map.network

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.launch
import app.mapsearch.SearchView
import app.map.marker.MapActionListener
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

}
