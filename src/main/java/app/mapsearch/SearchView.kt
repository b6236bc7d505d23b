/*
 * Declares the screen operations for map search: typed results, suggestions and recent searches,
 * place and label details, explore sections, nearby places, messages and notices, sorting, and the
 * visibility of the map, list, progress, loading and filter views.
 */
package app.mapsearch

import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.explore.ExploreSection
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.search.SearchListSource

interface SearchView {
    fun clearFocus()
    fun clearResults()
    fun setProgressVisible(visible: Boolean)
    fun setFilterVisible(visible: Boolean)
    fun showPlaceDetail(placeId: Int)
    /**
     * The panel, progress and count flags travel with the results, so one call sets both the list
     * and the panel state.
     */
    fun showResults(
        query: String?,
        results: List<ExtendedPlaceDetail>,
        panelVisible: Boolean,
        progressVisible: Boolean,
        showCount: Boolean
    )
    fun showSearchPanel()
    fun showSuggestions(suggestions: List<TypeAheadSuggestion>)
    fun showEmptyState()
    fun setListVisible(visible: Boolean)
    fun setSearchEnabled(enabled: Boolean)
    /**
     * When it is called with no arguments, the panel is expanded without animation.
     */
    fun setExpanded(expanded: Boolean = true, animate: Boolean = false)
    fun showPlace(place: Place)
    fun showDetail(buttonName: String, details: Any?)
    fun showLabel(id: Int, searchTerm: String)
    fun showExploreSections(query: String, sections: List<ExploreSection>)
    /**
     * Takes the same flags as showResults but no query.
     */
    fun showNearbyPlaces(
        results: List<ExtendedPlaceDetail>,
        panelVisible: Boolean,
        progressVisible: Boolean,
        showCount: Boolean
    )
    fun showMessage(title: String, message: String?)
    fun showNotice(title: String, body: String)
    fun showPlaceList(results: List<ExtendedPlaceDetail>, source: SearchListSource)
    fun setLoadingVisible(visible: Boolean)
    fun setSortType(sortType: SortType)
    fun setMapVisible(visible: Boolean)
    /**
     * Sets the panel flags alone, without touching the results.
     */
    fun setPanelState(
        panelExpanded: Boolean,
        progressVisible: Boolean,
        countVisible: Boolean
    )
    /**
     * The new sort first, then the one it replaces.
     */
    fun updateSort(sortType: SortType, previous: SortType)

    fun showRecentSearches(suggestions: List<TypeAheadSuggestion>)
    /**
     * listData has no element type, while filteredListData holds only places. The query and label
     * are passed separately from the data.
     */
    fun showPlaceSuggestions(
        query: String,
        label: String,
        listData: List<Any>,
        filteredListData: List<Place>,
        panelVisible: Boolean,
        progressVisible: Boolean,
        showCount: Boolean
    )
}
