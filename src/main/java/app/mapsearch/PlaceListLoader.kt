/*
 * Suspends while it sorts the places by name and builds a detail for each one using the same
 * location. It then hands the list and its source to the presenter's view. Nothing is shown when
 * the view is null.
 */
package app.mapsearch

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.client.ui.places.map.MapSearchPresenter
import com.prinelio.ips.GZMLocation

class PlaceListLoader(
    private val places: List<Place>,
    private val presenter: MapSearchPresenter,
    private val source: SearchListSource,
    private val location: GZMLocation
) {
    suspend fun load() {
        val results: List<ExtendedPlaceDetail> = places
            .sortedWith(PlaceNameComparator())
            .map { place ->
                presenter.placeSearchOrchestrator.buildPlaceDetail(place, location = location)
            }
        presenter.view?.showPlaceList(results, source)
    }

    private class PlaceNameComparator : Comparator<Place> {
        /**
         * compareValues places null names before non-null names.
         */
        override fun compare(o1: Place, o2: Place): Int =
            compareValues(o1.name, o2.name)
    }
}
