/*
 * Turns search results into ExtendedPlaceDetail items in result order. Each id is looked up in the
 * presenter's places repository, and a detail is built from the place, rank and locations.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.ips.GZMLocation
import com.prinelio.search.GZMSearchResult

internal class PlaceDetailCollector(
    private val results: List<GZMSearchResult>,
    private val presenter: MapSearchPresenter,
    private val location: GZMLocation,
    private val mapLocation: MapLocation
) {
    suspend fun execute(): List<ExtendedPlaceDetail> {
        val places = ArrayList<ExtendedPlaceDetail>()
        for (result in results) {
            // A result is dropped when the lookup or buildPlaceDetail returns null, so the list
            // can be shorter than results.
            presenter.placesRepository.getPlaceById(result.id, true)?.let { mapPlace ->
                presenter.placeSearchOrchestrator.buildPlaceDetail(
                    mapPlace,
                    result.rank,
                    location,
                    mapLocation
                )?.let { detail -> places.add(detail) }
            }
        }
        return places
    }
}
