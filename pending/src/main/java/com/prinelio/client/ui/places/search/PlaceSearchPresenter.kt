package com.prinelio.client.ui.places.search

import com.prinelio.client.ui.base.BasePresenter
import app.places2.PlaceDetailProvider
import app.places.search.PlaceSearchNavigator
import app.cache.LocationRepository
import app.cache.PlaceRepository

/**
 * Declares no behaviour of its own beyond what BasePresenter provides; it only holds its
 * dependencies.
 */
class PlaceSearchPresenter(
    private val locationRepository: LocationRepository,
    private val placeSearchOrchestrator: PlaceDetailProvider,
    private val placesRepository: PlaceRepository
) : BasePresenter<PlaceSearchNavigator?>() {

}
