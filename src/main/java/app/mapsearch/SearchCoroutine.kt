/*
 * Runs a place search through the presenter, first storing the new query and resetting the sort
 * type when the query changed or the orchestrator holds no details. The saved sort type is used,
 * falling back to RANK.
 */
package app.mapsearch

import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.ui.places.map.MapSearchPresenter

suspend fun searchCoroutine(presenter: MapSearchPresenter, query: String, forceRefresh: Boolean) {
    if (query != presenter.placeSearchOrchestrator.query || presenter.placeSearchOrchestrator.details == null) {
        presenter.placeSearchOrchestrator.query = query
        presenter.placeSearchOrchestrator.setSortType(presenter.configRepository.getSortType() ?: SortType.RANK)
    }
    presenter.searchPlaces(query, wasDirectSearch = forceRefresh)
}
