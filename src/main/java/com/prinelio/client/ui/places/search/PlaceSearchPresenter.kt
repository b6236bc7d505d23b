package com.prinelio.client.ui.places.search

import com.prinelio.client.ui.base.BasePresenter
import app.places2.PlaceDetailProvider
import app.places.search.PlaceLookupAction
import app.places.search.PlaceSearchNavigator
import app.places.search.PlaceShowAction
import app.places.search.ParseSiteUriAction
import app.cache.LocationRepository
import app.cache.PlaceRepository

/**
 * Declares no behaviour of its own beyond what BasePresenter provides; it only holds its
 * dependencies.
 */
class PlaceSearchPresenter(
    val locationRepository: LocationRepository,
    val placeSearchOrchestrator: PlaceDetailProvider,
    val placesRepository: PlaceRepository
) : BasePresenter<PlaceSearchNavigator?>() {

    /** Opens the place with the given key (a department id) on the map or in search. */
    suspend fun lookupPlace(query: String, forceMap: Boolean) = PlaceLookupAction(this, query, forceMap).run()

    /** Opens the place with the given id on the map or in search, with the search and panel settings given. */
    suspend fun showPlaceId(
        placeId: Int,
        query: String?,
        action: Pair<String, String>?,
        expandPanel: Boolean?,
        startNavigation: Boolean
    ) = PlaceShowAction(this, placeId, query, action, expandPanel, startNavigation).run()

    /** Opens search for a search link (url to title), and the place of the link's site when there is one. */
    suspend fun loadSearch(linkPair: Pair<String, String>?) = ParseSiteUriAction(linkPair, this).run()

}
