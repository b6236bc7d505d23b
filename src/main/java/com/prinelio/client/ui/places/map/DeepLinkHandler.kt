/*
 * Interprets a deep link with host "open" and routes it by its first path segment. placeSearch and
 * curatedLists are handed to the presenter, while categories is unpacked here into orchestrator
 * state before a search starts. Each route first needs MapSearchPresenter.applyMapSiteFilter to
 * return true, and a link that matches no route ends in a notice showing the raw link.
 */
package com.prinelio.client.ui.places.map

import android.net.Uri
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.local.place.PlaceCategoryList

internal class DeepLinkHandler(
    private val deepLink: String,
    private val presenter: MapSearchPresenter,
    private val searchTitle: String,
    private val categoryTitle: String
) {
    suspend fun execute() {
        val uri = Uri.parse(deepLink)
        if (uri.host == "open") {
            val path = uri.pathSegments.firstOrNull()
            if (path == "placeSearch") {
                if (MapSearchPresenter.applyMapSiteFilter(presenter, uri)) {
                    presenter.handleSearchUri(uri, searchTitle, animateMarkers = true)
                    return
                }
            }
            if (path == "categories") {
                if (MapSearchPresenter.applyMapSiteFilter(presenter, uri)) {
                    // Category ids come as a comma separated list; entries that are no numbers are skipped
                    val categoryIds = uri.getQueryParameter("ids")
                        ?.split(",")
                        ?.mapNotNull { it.toIntOrNull() }
                        ?.toSet()
                    // A missing ids parameter, or one with no numeric entry, ends here without a
                    // notice: ids=3,x,7 yields {3, 7}, while ids=x yields an empty set and
                    // returns.
                    if (categoryIds.isNullOrEmpty()) {
                        return
                    }
                    presenter.view?.clearResults()
                    val query = uri.getQueryParameter("query") ?: ""
                    val sortType = SortType.fromConfigParam(uri.getQueryParameter("sort")) ?: SortType.DISTANCE
                    val orchestrator = presenter.placeSearchOrchestrator
                    // Clearing curatedList and details makes categoryList the state a reload
                    // repeats, because the reload checks curatedList before categoryList.
                    orchestrator.curatedList = null
                    orchestrator.details = null
                    orchestrator.categoryList = PlaceCategoryList(categoryIds, categoryTitle)
                    presenter.view?.showMessage(query, null)
                    orchestrator.query = query
                    presenter.placeSearchOrchestrator.setSortType(sortType)
                    presenter.searchPlaces(query, categories = categoryIds, wasDirectSearch = true)
                    return
                }
            }
            if (path == "curatedLists") {
                if (MapSearchPresenter.applyMapSiteFilter(presenter, uri)) {
                    presenter.handleDeepLink(uri, wasDirectSearch = true)
                    return
                }
            }
        }
        // Reached for any other host, an unknown path, or a route whose site filter returned
        // false.
        presenter.view?.showNotice(deepLink, categoryTitle)
    }
}
