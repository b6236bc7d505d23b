/*
 * Runs the map search screen. It turns typed text, deep links, action links and sort choices into
 * queries on searchRepository, resolves the hits into place details through placesRepository and
 * placeSearchOrchestrator, and hands the lists to the view. Nearly all search state lives in
 * placeSearchOrchestrator: the query, sort, selected map site, curated or category filter and
 * result details. The usual path is onSearchTermChanged or a link, then searchPlaces, which stores
 * details and calls publishResults, which sorts or builds curated sections for the view. Each
 * search launcher cancels searchJob first, so only the latest search publishes, and each finished
 * query is tracked as a "Search" analytics event.
 */
package com.prinelio.client.ui.places.map

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import app.cache.ConfigCache
import app.cache.CuratedListCache
import app.cache.ExplorePanelFileCache
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.ParkingStore
import app.cache.PlaceRepository as PlacesRepository
import app.cache.SearchRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import app.cache.TypeAheadCache
import app.concurrency.Dispatchers as AppDispatchers
import dagger.Lazy
import app.mapsearch.SearchView
import app.places2.PlaceDetailProvider
import analytics.AnalyticsManager
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import com.prinelio.client.data.model.db.place.CuratedListWithSections
import com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.explore.ExploreSection
import com.prinelio.client.data.model.local.place.CuratedListWrapper
import com.prinelio.client.data.model.local.place.CuratedSectionWrapper
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.place.PlaceCategoryList
import com.prinelio.client.ui.base.BasePresenter
import com.prinelio.ips.GZMLocation
import com.prinelio.search.GZMSearchQuery
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * exploreRepository is injected lazily, so it is only obtained when loadExploreSections calls
 * get().
 */
class MapSearchPresenter(
    val configRepository: ConfigCache,
    val curatedPlacesRepository: CuratedListCache,
    val dispatchers: AppDispatchers,
    val exploreRepository: Lazy<ExplorePanelFileCache>,
    val favoritesRepository: FavoritesStore,
    val locationRepository: LocationRepository,
    val parkingRepository: ParkingStore,
    val placeSearchOrchestrator: PlaceDetailProvider,
    val placesRepository: PlacesRepository,
    val searchRepository: SearchRepository,
    val sharedPreferencesStash: SharedPreferencesStash,
    val typeAheadRepository: TypeAheadCache
) : BasePresenter<SearchView>() {

    /**
     * The one search coroutine in flight. Every launcher cancels it before starting another, and
     * searchPlaces checks for cancellation between its steps, so a replaced search stops before it
     * writes details or touches the view.
     */
    var searchJob: Job? = null

    /**
     * Holds the link last passed to setPendingActionLink.
     */
    var pendingActionLink: ActionLink? = null

    /**
     * Site used to scope the explore panel and the recent places. While null, the recent places
     * are narrowed to Site entries themselves. selectPlace sets it.
     */
    var site: Site? = null

    /** What the search shows now: whether there are results, the query and the sort. */
    class SearchType(val hasResults: Boolean, val query: String, val sort: SortType)

    /**
     * Built anew from the orchestrator on each read, so a value kept by a caller is a snapshot and
     * does not follow later changes.
     */
    val currentSearchType: SearchType
        get() = SearchType(placeSearchOrchestrator.hasResults(), placeSearchOrchestrator.query, placeSearchOrchestrator.sortType)

    /** Shows the recent searches (the search panel's list while the query is empty). */
    fun loadRecents() {
        // Fire and forget in uiScope; the caller does not wait for the list to appear.
        uiScope.launch { loadTypeAheadSuggestions() }
    }

    /** Forgets the recent searches and shows the emptied list. */
    fun clearRecentSearches() {
        // The in-memory list is cleared before it is saved, so the empty list is what gets
        // persisted.
        typeAheadRepository.recentSearches.clear()
        typeAheadRepository.saveRecentSearches()
        // The view gets an empty list directly rather than reloading recents from the repository.
        view?.showRecentSearches(emptyList())
    }

    /** Stores a tapped suggestion as a recent search and opens its action link with the typed input. */
    fun recordRecent(suggestion: TypeAheadSuggestion, input: String) {
        // The suggestion is stored synchronously, before the link starts its cancellable search
        // job.
        typeAheadRepository.addRecentSearch(suggestion)
        onActionLinkSelected(suggestion.actionLink, input)
    }

    /** Opens the search action link the screen was started with. */
    fun setPendingActionLink(searchActionUrl: String, title: String) {
        // Icon fields stay null because the link is only read for its url and label further on.
        val actionLink = ActionLink(label = title, url = searchActionUrl, iconImageUrl = null, iconTintColor = null)
        pendingActionLink = actionLink
        // Empty input means a "${input}" placeholder in the link's query resolves to an empty
        // title in handleSearchUri.
        onActionLinkSelected(actionLink, "")
    }

    /** A sort picked on the sort sheet (its result bundle): the results are shown again in that order. */
    fun onSortSelected(result: Bundle) {
        // A bundle without the key leaves everything unchanged. SortType.valueOf throws for a name
        // that is not an enum constant.
        val sortType = result.getString("sortResultKey")?.let { SortType.valueOf(it) } ?: return
        // The old sort is read before setSortType so the view can be given both the old and the
        // new value.
        val previous = placeSearchOrchestrator.sortType
        placeSearchOrchestrator.setSortType(sortType)
        view?.updateSort(sortType, previous)
        // Re-sorts the details already held; no new query runs.
        publishResults()
    }

    /** Opens the search debug screen, or says there is nothing to debug while there are no results. */
    fun onSearchDebugClicked() {
        view?.setMapVisible(placeSearchOrchestrator.hasResults())
    }

    /** The type-ahead list's debug button: the same debug screen. */
    fun onTypeAheadDebugClicked() = onSearchDebugClicked()

    /** Empties the type-ahead suggestions shown (the list closes while results load). */
    fun clearTypeAhead(clearSuggestions: Boolean) {
        // With false, the shown suggestions stay as they are.
        if (clearSuggestions) view?.showSuggestions(emptyList())
    }

    /**
     * Type-ahead path for unfiltered typing. A blank query shows the recent searches and empties
     * the suggestions. Text ending in a line break only clears focus and runs no query. Otherwise
     * hits are mapped to stored suggestions, and hits without one are dropped.
     */
    private suspend fun runTypeAheadSearch(query: String) {
        if (query.isBlank()) {
            loadTypeAheadSuggestions()
            view?.showSuggestions(emptyList())
            return
        } else if (query.g()) {
            view?.clearFocus()
            return
        }
        // The debug search button is enabled only while debug mode is on.
        view?.setSearchEnabled(sharedPreferencesStash.isDebugMode)
        val startTime = System.currentTimeMillis()
        val queryResults = searchRepository.runQuery(GZMSearchQuery(query).apply {
            type = 2
            sort = 1
            minResults = 5
            maxResults = 0
        })
        // Two stable sorts: by label first, then by rank descending, so equal ranks keep label
        // order. For example, (3, "Cafe"), (5, "Bank") and (3, "Atm") come out as Bank, Atm, Cafe.
        val suggestions = queryResults.mapNotNull { queryResult ->
            val target = typeAheadRepository.loadSuggestion(queryResult.id) ?: return@mapNotNull null
            queryResult.rank to target
        }.asSequence()
            .sortedBy { it.second.actionLink.label }
            .sortedByDescending { it.first }
            .map { it.second }
            .toList()
        // Replaces the id-to-label map with exactly the suggestions about to be shown.
        this.searchRepository.suggestionsById = suggestions.map { typeAheadSuggestion ->
            typeAheadSuggestion.id to typeAheadSuggestion.actionLink.label
        }
        // queryTime is taken after the suggestion lookups and sorting, so it includes them, not
        // just runQuery.
        val eventProps = mapOf(
            "searchType" to "typeahead",
            "userQuery" to query,
            "queryTime" to (System.currentTimeMillis() - startTime),
            "resultsCount" to suggestions.size
        )
        AnalyticsManager.track("Search", eventProps)
        view?.showSuggestions(suggestions)
    }

    /**
     * Static-style entry for callers that hold the presenter; it forwards to the private instance
     * method.
     */
    companion object {
        /** The presenter's map site filter from the URI, for the deep-link handler. */
        fun applyMapSiteFilter(presenter: MapSearchPresenter, uri: Uri): Boolean = presenter.applyMapSiteFilter(uri)
    }

    /**
     * Returns false when the URI switched the selected map site and true otherwise. For example,
     * mapSiteId=7 with current -1 sets 7 and returns false. A missing or non-numeric id, or the
     * same id, returns true and changes nothing.
     */
    private fun applyMapSiteFilter(uri: Uri): Boolean {
        val mapSiteId = uri.getQueryParameter("mapSiteId")?.toIntOrNull()
        val currentSiteId = placeSearchOrchestrator.selectedIndex
        return if (mapSiteId != null && mapSiteId != currentSiteId) {
            placeSearchOrchestrator.selectedIndex = mapSiteId
            false
        } else {
            true
        }
    }

    /**
     * Runs only when no curated or category filter is active and the term has text. Otherwise the
     * call does nothing at all, not even recording a recent.
     */
    fun submitSearchTerm(searchTerm: String?) {
        val hasFilter = placeSearchOrchestrator.hasFilter()
        if (!hasFilter && !searchTerm.isNullOrBlank()) {
            val suggestion = TypeAheadSuggestion.fromSearchTerm(searchTerm)
            typeAheadRepository.addRecentSearch(suggestion)
            searchJob?.cancel()
            searchJob = uiScope.launch {
                searchPlaces(searchTerm, wasDirectSearch = true)
            }
        }
    }

    /**
     * Full place search. Location and saved parking are read once and used both for the query and
     * for each detail's distance, so both agree. A blank query becomes "*", no curated list
     * becomes -1, and the site filter comes from the orchestrator's selected index.
     */
    suspend fun searchPlaces(
        query: String,
        curatedListId: Int? = null,
        categories: Set<Int> = emptySet(),
        wasDirectSearch: Boolean = false,
        animateMarkers: Boolean = true
    ) {
        val searchTerm = query.ifBlank { "*" }
        val gzmLocation = locationRepository.latestLocation
        val savedParking = parkingRepository.loadParking()
        val parkingLocation = savedParking?.poiLocation
        val startTime = System.currentTimeMillis()
        val queryResults = searchRepository.runQuery(GZMSearchQuery(searchTerm).apply {
            type = 1
            sort = 1
            curatedListFilter = curatedListId ?: -1
            categoryFilters = categories.toHashSet()
            siteFilter = placeSearchOrchestrator.selectedIndex
            siteId = gzmLocation.siteId
            buildingId = gzmLocation.buildingId
            floorId = gzmLocation.floorId
            maxResults = 0
        })
        // searchTime covers runQuery only; the progress delay below is not counted.
        val searchTime = System.currentTimeMillis() - startTime
        // First of three cancellation checks. A replaced search throws here instead of touching
        // the view.
        coroutineContext.ensureActive()
        // Large result sets show the progress indicator before the places are resolved
        if (queryResults.size > 25) {
            view?.setProgressVisible(true)
            if (wasDirectSearch) {
                // Only direct searches pause. For example, 30 hits from a submitted term show
                // progress and wait 500 ms, while 30 hits with wasDirectSearch false show progress
                // without waiting.
                delay(500L)
            }
        }
        val sortTime = System.currentTimeMillis()
        // All hit ids go to the repository in one preload call, with duplicates removed by toSet,
        // before the per-hit lookups below.
        placesRepository.preloadPlaces(queryResults.map { it.id }.toSet(), true)
        coroutineContext.ensureActive()
        // Resolution runs on the default dispatcher, off the UI thread. Hits whose place is not
        // found are dropped, so results can be shorter than queryResults. The analytics
        // resultsCount still reports queryResults.size.
        val results = withContext(dispatchers.getDefaultDispatcher()) {
            queryResults.mapNotNull { result ->
                placesRepository.getPlaceById(result.id, false)?.let { place ->
                    placeSearchOrchestrator.buildPlaceDetail(place, result.rank, gzmLocation, parkingLocation)
                }
            }
        }
        // The last check comes before any state is written, so a cancelled search never overwrites
        // details.
        coroutineContext.ensureActive()
        // The map and details are set before publishResults, which reads details and then replaces
        // this map again in sorted order through sortAndFilterPlaces.
        searchRepository.suggestionsById = results.map { it.place.id to it.place.name }
        placeSearchOrchestrator.details = results
        publishResults(true, animateMarkers)
        val eventProps = mutableMapOf<String, Any>(
            "searchType" to "place",
            "userQuery" to query,
            "queryTime" to searchTime,
            "sortTime" to (System.currentTimeMillis() - sortTime),
            "resultsCount" to queryResults.size,
            "sort" to placeSearchOrchestrator.sortType
        )
        // The filter properties are added to the event only when this search used them.
        if (categories.isNotEmpty()) {
            eventProps["categoryFilters"] = categories
        }
        if (curatedListId != null) {
            eventProps["curatedListFilter"] = curatedListId
        }
        AnalyticsManager.track("Search", eventProps)
    }

    /**
     * Nothing is read when no view is attached. The header shows the query and, under a category
     * filter, the category title.
     */
    fun updateSearchHeader() {
        view ?: return
        val query = placeSearchOrchestrator.query
        val title = placeSearchOrchestrator.categoryList?.title
        view?.showMessage(query, title)
    }

    /**
     * When a map site is selected (index 0 or above), Site entries are removed. Sorting then
     * follows the orchestrator's sort type. nullsLast puts places without a distance or duration
     * at the end, and names break ties. Under RANK, rank 5 comes before rank 3, then distances 10
     * before 40 before null. As a side effect, the id-to-name map is replaced in the sorted order.
     */
    fun sortAndFilterPlaces(places: List<ExtendedPlaceDetail>): List<ExtendedPlaceDetail> {
        val filteredList = if (placeSearchOrchestrator.selectedIndex >= 0) {
            places.filter { it.place !is Site }
        } else {
            places
        }
        val results = when (placeSearchOrchestrator.sortType) {
            SortType.ALPHA -> filteredList.sortedBy { it.place.name }
            SortType.DISTANCE -> filteredList.sortedWith(
                compareBy(nullsLast()) { detail: ExtendedPlaceDetail -> detail.distance }
                    .thenBy { it.place.name }
            )
            SortType.RANK -> filteredList.sortedWith(
                compareByDescending { detail: ExtendedPlaceDetail -> detail.rank }
                    .thenBy(nullsLast()) { it.distance }
                    .thenBy { it.place.name }
            )
            SortType.TRAVEL_TIME -> filteredList.sortedWith(
                compareBy(nullsLast()) { detail: ExtendedPlaceDetail -> detail.duration }
                    .thenBy { it.place.name }
            )
        }
        searchRepository.suggestionsById = results.map { it.place.id to it.place.name }
        return results
    }

    /**
     * With no curated list, nothing happens. A blank query clears details so that
     * updateCuratedResults rebuilds from the list's own sections. Otherwise the query is searched
     * within the list.
     */
    suspend fun refreshCuratedList(animateMarkers: Boolean) {
        val curatedList = placeSearchOrchestrator.curatedList ?: return
        if (placeSearchOrchestrator.query.isBlank()) {
            placeSearchOrchestrator.details = null
            publishResults(true, animateMarkers)
        } else {
            searchPlaces(
                placeSearchOrchestrator.query,
                curatedList.id, categories = emptySet(), wasDirectSearch = true, animateMarkers
            )
        }
    }

    /**
     * Searches the current query limited to the category ids, with no curated-list filter.
     */
    suspend fun refreshCategoryPlaces(animateMarkers: Boolean) {
        val categoryList = placeSearchOrchestrator.categoryList ?: return
        searchPlaces(placeSearchOrchestrator.query, categories = categoryList.ids, wasDirectSearch = true, animateMarkers = animateMarkers)
    }

    /**
     * An unchanged query returns at once, so repeated callbacks for the same text do not restart
     * the search. The parameter is shadowed by its non-null form.
     */
    fun onSearchTermChanged(query: String?) {
        val query = query.orEmpty()
        if (placeSearchOrchestrator.query == query) {
            return
        }
        searchJob?.cancel()
        searchJob = uiScope.launch {
            // The query is stored inside the job, so a job cancelled first does not store its
            // query.
            placeSearchOrchestrator.setQuery(query)
            when {
                // With a filter active but neither list set, the inner when has no branch, and
                // nothing runs.
                placeSearchOrchestrator.hasFilter() -> when {
                    placeSearchOrchestrator.curatedList != null -> {
                        refreshCuratedList(true)
                    }

                    placeSearchOrchestrator.categoryList != null -> {
                        refreshCategoryPlaces(true)
                    }
                }

                else -> {
                    runTypeAheadSearch(query)
                }
            }
        }
    }

    /** The search field's text as typed (the toolbar hands on its Editable). */
    fun onSearchTermChanged(query: Editable?) = onSearchTermChanged(query?.toString())

    suspend fun loadTypeAheadSuggestions() {
        // The view is captured once, so a view detached mid-load still receives the list.
        val view = view ?: return
        val results = typeAheadRepository.loadRecentSearches()
        view.showRecentSearches(results)
    }

    /**
     * Re-runs the current query. wait becomes wasDirectSearch, which decides whether large result
     * sets pause 500 ms.
     */
    fun restartSearchJob(wait: Boolean) {
        searchJob?.cancel()
        searchJob = uiScope.launch {
            searchPlaces(placeSearchOrchestrator.query, wasDirectSearch = wait)
        }
    }

    /**
     * Empties the query. By default it also resets the orchestrator and closes the panel. With
     * clearResultState false and a filter active, the filtered results are shown again;
     * updateCuratedResults returns early when that filter is a category list.
     */
    fun clearSearch(clearResultState: Boolean = true) {
        placeSearchOrchestrator.query = ""
        if (clearResultState || !placeSearchOrchestrator.hasFilter()) {
            placeSearchOrchestrator.reset()
            view?.setPanelState(false, false, false)
        } else {
            uiScope.launch {
                updateCuratedResults(false, true)
            }
        }
    }

    /**
     * One location is read and shared by all sections, so their distances are comparable.
     */
    suspend fun wrapCuratedList(curatedList: CuratedListWithSections): CuratedListWrapper {
        val gzmLocation = locationRepository.latestLocation
        return CuratedListWrapper(
            id = curatedList.id,
            name = curatedList.name,
            sections = curatedList.sections
                .map { wrapCuratedSection(it, gzmLocation) }
        )
    }

    /**
     * Curated places not found in the repository are dropped, and no rank is passed to
     * buildPlaceDetail.
     */
    suspend fun wrapCuratedSection(section: CuratedSectionWithPlaces, location: GZMLocation): CuratedSectionWrapper {
        return CuratedSectionWrapper(
            name = section.name,
            places = section.places.mapNotNull { curatedPlace ->
                placesRepository.getPlaceById(curatedPlace.placeId, false)?.let { place ->
                    placeSearchOrchestrator.buildPlaceDetail(place, location = location)
                }
            }
        )
    }

    /**
     * A link without a url is treated as a plain search on its label. The label is shown as the
     * header even when submitSearchTerm then does nothing because a filter is active.
     */
    fun handleDeepLinkOpen(url: String, label: String, input: String) {
        if (url.isBlank()) {
            view?.showMessage(label, null)
            submitSearchTerm(label)
        } else {
            searchJob?.cancel()
            searchJob = uiScope.launch {
                // Place searches, categories and curated lists open here (the site filter applied
                // first); other links go to the app's deep-link handler.
                DeepLinkHandler(url, this@MapSearchPresenter, input, label).execute()
            }
        }
    }

    /**
     * The curated list id comes from the second path segment, so a path like list/42 gives 42.
     * Without a numeric segment nothing happens. The sort is set before the list lookup, so an
     * unknown list returns with the sort already changed.
     */
    suspend fun handleDeepLink(uri: Uri, wasDirectSearch: Boolean) {
        val curatedListId = uri.pathSegments.getOrNull(1)?.toIntOrNull()
        if (curatedListId != null) {
            val sortType = SortType.fromConfigParam(uri.getQueryParameter("sort")) ?: SortType.RANK
            placeSearchOrchestrator.setSortType(sortType)
            val curatedList = curatedPlacesRepository.getSections(curatedListId)
                ?: return
            // The list is wrapped before the other filters are cleared, so the earlier state stays
            // until the new list is ready. wasDirectSearch is passed on to publishResults as
            // animateMarkers.
            val curatedListWrapper = wrapCuratedList(curatedList)
            placeSearchOrchestrator.query = ""
            placeSearchOrchestrator.categoryList = null
            placeSearchOrchestrator.details = null
            placeSearchOrchestrator.curatedList = curatedListWrapper
            view?.showEmptyState()
            publishResults(true, wasDirectSearch)
        }
    }

    /**
     * The query parameter is taken literally, except "${input}", which becomes the typed input,
     * and a missing value, which becomes empty. The sort comes from the URI, else from config,
     * else RANK.
     */
    suspend fun handleSearchUri(uri: Uri, input: String, animateMarkers: Boolean) {
        val title = uri.getQueryParameter("query")
            .let { title ->
                when (title) {
                    "\${input}" -> input
                    null -> ""
                    else -> title
                }
            }
        val sortType = SortType.fromConfigParam(uri.getQueryParameter("sort"))
            ?: configRepository.getSortType() ?: SortType.RANK
        val categoryId = uri.getQueryParameter("category")
            ?.toIntOrNull()
        // A category id replaces any curated list and old details with a single-category filter.
        // Without one, the header is set only when the title differs from the typed input. For
        // example, query=${input} with input "cof" gives title "cof" and no header message.
        if (categoryId != null) {
            view?.showEmptyState()
            placeSearchOrchestrator.curatedList = null
            placeSearchOrchestrator.details = null
            val ids = setOf(categoryId)
            placeSearchOrchestrator.categoryList = PlaceCategoryList(ids)
        } else if (title != input) {
            view?.showMessage(title, null)
        }
        placeSearchOrchestrator.setQuery(title)
        placeSearchOrchestrator.setSortType(sortType)
        searchPlaces(
            title,
            categories = categoryId?.let { setOf(it) } ?: emptySet(),
            animateMarkers = animateMarkers
        )
    }

    /**
     * Shows the curated list. When a search inside the list left details, those are sorted like
     * plain results. Otherwise the list is rebuilt from its sections, keeping places on the
     * selected map site (-1 keeps all) whose searchable presence allows them, and dropping
     * sections left empty.
     */
    fun updateCuratedResults(wasDirectSearch: Boolean, animateMarkers: Boolean) {
        val curatedList = placeSearchOrchestrator.curatedList ?: return

        val directSearchDetails = placeSearchOrchestrator.details
        // Debug search is enabled only when search details are being shown.
        view?.setSearchEnabled(sharedPreferencesStash.isDebugMode && directSearchDetails != null)
        val details = if (directSearchDetails != null) {
            sortAndFilterPlaces(directSearchDetails)
        } else {
            val selectedIndex = placeSearchOrchestrator.selectedIndex
            val filteredSections = curatedList.sections
                .mapNotNull { section ->
                    val filteredPlaces = section.places
                        .filter { if (selectedIndex == -1) true else it.place.mapLocation?.mapSiteId == selectedIndex }
                        .filter {
                            // ONSITE places stay only while the location repository reports the
                            // user on site for that place.
                            when (it.place.searchable) {
                                PlacePresence.ALWAYS -> true
                                PlacePresence.NEVER -> false
                                PlacePresence.ONSITE ->
                                    placeSearchOrchestrator.locationRepository.isOnSiteFor(it.place)
                            }
                        }
                    if (filteredPlaces.isNotEmpty()) {
                        CuratedSectionWrapper(
                            name = section.name,
                            places = filteredPlaces
                        )
                    } else {
                        null
                    }
                }
            val sections = CuratedListWrapper(
                id = curatedList.id,
                name = curatedList.name,
                sections = filteredSections
            )
            // Travel time and distance sorts flatten the sections into one sorted place list.
            // Every other sort keeps the list's order, with each section's name String placed
            // before its places, so details mixes Strings and ExtendedPlaceDetail.
            when (placeSearchOrchestrator.sortType) {
                SortType.TRAVEL_TIME -> sections.sections
                    .flatMap { it.places }
                    .sortedWith(
                        compareBy(nullsLast()) { detail: ExtendedPlaceDetail -> detail.duration }
                            .thenBy { it.place.name }
                    )

                SortType.DISTANCE -> sections.sections
                    .flatMap { it.places }
                    .sortedWith(
                        compareBy(nullsLast()) { detail: ExtendedPlaceDetail -> detail.distance }
                            .thenBy { it.place.name }
                    )

                else -> sections.sections
                    .flatMap {
                        if (it.places.isNotEmpty()) listOf(it.name) + it.places else emptyList()
                    }
            }
        }
        // The cast skips the section header Strings, so only places reach the map.
        val places = details.mapNotNull { (it as? ExtendedPlaceDetail)?.place }
        val query = placeSearchOrchestrator.query
        view?.showPlaceSuggestions(
            query, curatedList.name, details, places,
            placeSearchOrchestrator.displayMode,
            wasDirectSearch, animateMarkers
        )
    }

    /**
     * Does nothing while the orchestrator has no results. A category filter is checked before a
     * curated list, and with neither a plain nearby list is shown. In the category and plain
     * branches, null details show nothing.
     */
    fun publishResults(wasDirectSearch: Boolean = false, animateMarkers: Boolean = true) {
        val hasResults = placeSearchOrchestrator.hasResults()
        if (!hasResults) {
            return
        }
        when {
            placeSearchOrchestrator.categoryList != null -> {
                view?.setSearchEnabled(sharedPreferencesStash.isDebugMode)
                placeSearchOrchestrator.details?.let { details ->
                    val results = sortAndFilterPlaces(details)
                    view?.showResults(
                        placeSearchOrchestrator.categoryList?.title,
                        results,
                        placeSearchOrchestrator.displayMode,
                        wasDirectSearch, animateMarkers
                    )
                }
            }

            placeSearchOrchestrator.curatedList != null -> {
                updateCuratedResults(wasDirectSearch, animateMarkers)
            }

            else -> {
                view?.setSearchEnabled(sharedPreferencesStash.isDebugMode)
                placeSearchOrchestrator.details?.let { details ->
                    val results = sortAndFilterPlaces(details)
                    view?.showNearbyPlaces(
                        results,
                        placeSearchOrchestrator.displayMode,
                        wasDirectSearch, animateMarkers
                    )
                }
            }
        }
    }

    fun onActionLinkSelected(actionLink: ActionLink, input: String) {
        handleDeepLinkOpen(actionLink.url, actionLink.label, input)
    }

    /**
     * Sections are added in order: actions from the explore panel for the current site (or null),
     * favorites, then recent places, each only when present. Recent places are narrowed to Site
     * entries when no site is set, or to places of that site, then capped at 10 before conversion.
     */
    fun loadExploreSections() {
        uiScope.launch {
            val sections = mutableListOf<ExploreSection>()
            var sectionTitle = ""
            exploreRepository.get().loadExplorePanel(site?.id)?.let { (data, actions) ->
                sectionTitle = data.title
                sections.add(ExploreSection.Actions(actions))
            }
            val favorites = favoritesRepository.getFavoritePlaces()
            if (favorites.isNotEmpty()) {
                sections.add(ExploreSection.Favorites(favorites))
            }
            val recentPlaces = favoritesRepository.getRecentPlaces()
                .filter {
                    if (site == null) {
                        it is Site
                    } else {
                        placesRepository.getSiteIdForPlace(it) == site?.id
                    }
                }
                .take(10)
                .map { placesRepository.toRecentPlace(it) }
            if (recentPlaces.isNotEmpty()) {
                sections.add(ExploreSection.Recents(recentPlaces))
            }
            view?.showExploreSections(sectionTitle, sections)
        }
    }

    /** Opens a place picked from a list: recorded as recent, then shown. */
    fun openPlace(placeId: Int) {
        uiScope.launch { app.mapsearch.PlaceLookupJob(this@MapSearchPresenter, placeId).lookUp() }
    }

    /** Shows these places as a list, by name, with details for the user's latest location. */
    fun loadPlaceList(places: List<com.prinelio.client.data.model.db.place.Place>, source: com.prinelio.client.data.model.local.search.SearchListSource) {
        uiScope.launch {
            app.mapsearch.PlaceListLoader(places, this@MapSearchPresenter, source, locationRepository.latestLocation).load()
        }
    }

    /** A site picked from a list drills into its children: the site's buildings, shown as a list. */
    fun loadChildren(siteId: Int) {
        uiScope.launch {
            // An unknown site id ends the job without changing the view.
            val site = placesRepository.getSiteById(siteId) ?: return@launch
            val buildings = site.buildingsOnSite.mapNotNull { placesRepository.getBuildingById(it) }
            loadPlaceList(buildings, com.prinelio.client.data.model.local.search.SearchListSource("site"))
        }
    }

    /** The search's filters and sort (the result provider), as the sort callbacks name them. */
    val filters: PlaceDetailProvider get() = placeSearchOrchestrator

    /** The recent places: a submitted list of place ids is stored as them (an empty one clears them). */
    val recentPlaces = RecentPlaces()

    /**
     * Only forwards the ids to the favorites repository; nothing is kept here.
     */
    inner class RecentPlaces {
        fun submit(placeIds: List<Int>) = favoritesRepository.saveRecentPlaceIds(placeIds)
    }

    /** Where places open from the map; set once the map is set up. */
    var placeSearchNavigator: app.places.search.PlaceSearchNavigator? = null

    /**
     * Stores the navigator passed in; nothing else is set up.
     */
    fun setupMap(placeSearchFragment: app.places.search.PlaceSearchNavigator) {
        placeSearchNavigator = placeSearchFragment
    }

    /** Starts navigation to the place shown (the host activity's navigation flow). */
    fun startNavigation(placeId: Int) {
        uiScope.launch {
            // Does nothing when the place is unknown or when the view is not a Fragment whose
            // activity is a BaseActivity.
            val place = placesRepository.getPlaceById(placeId, false) ?: return@launch
            ((view as? androidx.fragment.app.Fragment)?.activity as? com.prinelio.client.ui.base.BaseActivity)
                ?.startNavigation(place.name, place.id)
        }
    }

    /** The map's state as the screens read it: the selected map site id (-1 for none). */
    val mapState = MapState()

    /**
     * Holds no value of its own; reads and writes go straight to the orchestrator's selectedIndex.
     */
    inner class MapState {
        var selectedSiteId: Int
            get() = placeSearchOrchestrator.selectedIndex
            set(value) {
                placeSearchOrchestrator.selectedIndex = value
            }
    }

    /**
     * The site whose floor plan the map shows becomes the search's site; a restored screen
     * (createFilterFlow) also filters the search to it again.
     */
    fun selectPlace(mapSite: Site, createFilterFlow: Boolean) {
        // The search's site always changes, but the map site filter is set only for
        // createFilterFlow and only when the site has a map site id.
        site = mapSite
        if (createFilterFlow) mapSite.mapSiteId?.let { mapState.selectedSiteId = it }
    }
}


/** The typed text ends in a line break: Enter was pressed in the search field. */
private fun String.g(): Boolean = endsWith("\n")
