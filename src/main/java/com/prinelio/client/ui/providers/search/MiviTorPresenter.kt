package com.prinelio.client.ui.providers.search

import app.cache.ConfigCache
import app.cache.DirectionsRepository
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PhysicianRepository
import app.cache.SearchRepository
import app.mivitor.SearchResultsView
import app.mivitor.LoadCameraPositionLambda
import app.mivitor.SearchDebounceLambda
import analytics.AnalyticsManager
import filter.language.LanguageFilterFragment
import filter.specialty.SpecialtyFilterFragment
import locationfilter.LocationFilterFragment
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.map.MapCameraPosition
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.data.model.local.physician.MiviTorResult
import com.prinelio.client.data.model.local.physician.RecentPhysician
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.client.ui.base.BasePresenter
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMPoiDistance
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Physician search screen presenter.
 *
 * @constructor Create presenter
 */
class MiviTorPresenter(
    val configRepository: ConfigCache,
    val favoritesRepository: FavoritesStore,
    val googleLocationRepository: DirectionsRepository,
    val locationRepository: LocationRepository,
    val parkingRepository: ParkingStore,
    val physiciansRepository: PhysicianRepository,
    val routingRepository: MapParkingFinder,
    val searchRepository: SearchRepository
) : BasePresenter<SearchResultsView>() {

    /**
     * Search params
     */
    data class SearchParameters(
        val query: String,
        val specialty: String?,
        val language: String?,
        val zip: String?,
        val miles: Int?
    )

    /**
     * Search results returned by the search parameters
     */
    data class SearchResults(
        val listResults: List<MiviTorResult> = emptyList(),
        val mapResults: Map<ExtendedPracticeLocation, List<Physician>> = emptyMap(),
        val error: Boolean = false
    )

    private var specialty: String? = null
    private var language: String? = null
    private var zip: String? = null
    private var miles: Int? = null

    /** The zip the search is filtered to, if any. */
    val filterLocation: String? get() = zip
    private var sortType: SortType = SortType.RANK
    private var lastParams: SearchParameters? = null
    private var searchResults = SearchResults()

    private var distanceCache: MutableMap<Any, GZMPoiDistance?> = mutableMapOf()

    // Search center being resolved for the current zip filter; dropped when the zip changes
    // (see loadFilters).
    private var pendingLocation: Deferred<LatLng?>? = null

    private var searchCenter: LatLng? = null

    /**
     * Set of recently viewed physicians. This is cached for fast display in the UI.
     */
    private var recentPhysicians: List<RecentPhysician> = emptyList()
    var recentsStale: Boolean = true
    private var searching: Boolean = false

    /**
     * Location that has been clicked on in the map.
     */
    var selectedLocation: PracticeLocation? = null

    /**
     * The camera position of the map when it was first loaded. Used for centering.
     */
    lateinit var initialMapCamera: MapCameraPosition

    private var searchJob: Job? = null

    /**
     * Load filters from the [physiciansRepository]
     */
    fun loadFilters() {
        val previousZip = zip
        sortType = physiciansRepository.sortType
        specialty = physiciansRepository.lastSearchText
        language = physiciansRepository.selectedLanguage?.label
        zip = physiciansRepository.lastSpecialty
        miles = physiciansRepository.selectedPhysicianId

        // The held search center belongs to the previous zip.
        if (zip != previousZip) pendingLocation = null

        view?.applySearchFilters(specialty, language, zip, sortType)
    }

    /**
     * Run a search fulltext search using the filter in [loadFilters]
     */
    fun search(query: String?) {
        // This stays true while a search is running so a pending recents load does not replace the
        // results on screen.
        searching = true

        // An empty query clears the results. A blank query with no filters shows recent
        // physicians. A blank query with any filter set falls through and searches.
        if (query.isNullOrEmpty()) {
            view?.clearResults()
            searching = false
            return
        } else if (query.isBlank()) {
            // If we don't have search case as well applied clear, and fetch recents
            if (specialty == null && language == null && zip == null && miles == null) {
                lastParams = null
                searchResults = SearchResults()
                loadRecentPhysicians()
                searching = false
                return
            }
        }

        // Doing a search with just filters is fine: a blank query with filters applied fetches all physicians
        val newParams = SearchParameters(query, specialty, language, zip, miles)

        // If the params have changed fetch a new set of results otherwise show existing
        if (lastParams != newParams || searchResults.error) {
            // A new result set may not contain the previously selected location.
            selectedLocation = null
            lastParams = newParams
            view?.showEmptyState()
            uiScope.launch {
                // Run the search and the search center lookup concurrently. The center is looked up
                // again only when none is held or the zip is blank.
                val bgSearchResults = async { runSearch(newParams) }

                val zipCode = zip

                // A held center is reused for an unchanged zip. A blank zip means "near me", so
                // the center is resolved again each time because the user's position may have
                // moved.
                if (pendingLocation == null || (zipCode != null && zipCode.isBlank())) {

                    pendingLocation = async {
                        resolveSearchCenter()
                    }
                }

                // The search result is awaited first. The center is awaited after it, and both run
                // concurrently.
                val results = bgSearchResults.await()
                searchCenter = pendingLocation?.await()
                // A newer search may have started while this one ran. Results are kept and shown
                // only if they still belong to the latest parameters, so a slow older search
                // cannot overwrite newer results.
                if (lastParams == newParams) {
                    searchResults = results
                    showResults(true)
                }

                searching = false
            }
        } else {
            showResults(false)
            searching = false
        }
    }

    /**
     * Resolves the search center: the geocoded zip when one is set, the user's location when the
     * zip is blank, otherwise null.
     */
    private suspend fun resolveSearchCenter(): LatLng? {
        val zipCode = zip
        return if (zipCode == null) {
            null
        } else if (zipCode.isBlank()) {
            val result = locationRepository.latestLocation
            // A timestamp of zero or less means there is no location fix, so no center can be
            // taken from the user.
            if (result.coreTimeStamp > 0) LatLng(result.coreLatitude, result.coreLongitude) else null
        } else {
            googleLocationRepository.getLocationForZip(zipCode)
        }
    }

    /**
     * Run a search with provided parameters
     */
    private suspend fun runSearch(params: SearchParameters): SearchResults {
        val searchQuery = buildString {
            append("type=physicians")

            if (params.query.isNotBlank()) {
                append("&query=${URLEncoder.encode(params.query, StandardCharsets.UTF_8.name())}")
            }

            zip?.let { zip ->
                if (zip.isBlank()) {
                    val result = locationRepository.latestLocation

                    if (result.validCore) {
                        append("&lat=${result.coreLatitude}")
                        append("&lng=${result.coreLongitude}")
                    }

                    // With an indoor fix, the exact site, building, floor and position are sent.
                    // Without one, only the site is sent, and only when the user is on site.
                    if (result.validIPS) {
                        append("&mapSite=${result.siteId}")
                        append("&mapBuilding=${result.buildingId}")
                        append("&mapFloor=${result.floorId}")
                        append("&x=${result.x}")
                        append("&y=${result.y}")
                    } else if (!result.isOffSite()) {
                        append("&mapSite=${result.siteId}")
                    }
                } else {
                    append("&zip=${URLEncoder.encode(zip, StandardCharsets.UTF_8.name())}")
                }

                // The distance restriction is sent only when a zip filter exists, whether blank or
                // not, because a radius needs a center.
                miles?.let { miles ->
                    append("&distanceRestriction=$miles")
                }
            }

            val filter = JSONObject()
            if (!specialty.isNullOrBlank()) {
                filter.put("specialties", specialty)
            }
            if (!language.isNullOrBlank()) {
                filter.put("languages", language)
            }
            // Filters are sent only when at least one is set. For example, specialty "Cardiology"
            // alone becomes {"specialties":"Cardiology"}, URL-encoded.
            if (filter.length() != 0) {
                val encoded = URLEncoder.encode(filter.toString(), "UTF-8")
                append("&filters=$encoded")
            }
        }

        val queryStart = System.currentTimeMillis()
        val queryResults = searchRepository.runQuery(searchQuery)
        val queryTime = System.currentTimeMillis() - queryStart
        Timber.d("online: $searchQuery returned ${queryResults?.groups?.size} results in $queryTime ms")

        val results = if (queryResults == null) {
            SearchResults(error = true)
        } else {
            val start = System.currentTimeMillis()
            // Travel info is cached per destination coordinate for one search only. Practice
            // locations at the same coordinates share one routing call.
            distanceCache.clear()

            val physicianIds = queryResults.groups.flatMap { it.result }.map { it.id.toInt() }

            // Prefetch all physicians of the result before loading them one by one.
            physiciansRepository.prefetchPhysicians(physicianIds)

            // Physicians the repository cannot load are dropped. The list keeps the order returned
            // by the search.
            val physicians = physicianIds.mapNotNull {
                physiciansRepository.getPhysicianWithLocations(it, true)
            }

            val userLocation = locationRepository.latestLocation
            val physicianParking = parkingRepository.loadParking()
            val parkingLocation = physicianParking?.poiLocation


            val miviTorResults = physicians.map { physician ->
                val closestPracticeDistance = if (userLocation.coreTimeStamp <= 0) {
                    null
                } else physician.locations
                    .mapNotNull { getTravelInfo(it, userLocation, parkingLocation) }
                    .minByOrNull { it.distance }

                MiviTorResult(
                    physician.physician,
                    physician.locations.joinToString(transform = { it.name }),
                    closestPracticeDistance?.distance,
                    closestPracticeDistance?.let { ExtendedPracticeLocation.travelIcon(it) }
                )
            }

            val attributes = buildList {
                physicians.forEach {
                    addAll(it.locations)
                }
            }

            // A location shared by several physicians becomes a single map key. Its value lists
            // every loaded physician practicing there.
            val mapPhysicians = attributes
                .asSequence()
                .distinctBy { it.id }
                .map { ExtendedPracticeLocation(it, getTravelInfo(it, userLocation, parkingLocation)) }
                .map { location ->
                    location to physicians
                        .filter { location.practiceLocation in it.locations }
                        .map { it.physician }
                }
                .toMap()

            Timber.d("PhysicianQueryTime = ${System.currentTimeMillis() - start}")

            SearchResults(miviTorResults, mapPhysicians)
        }

        // The event is tracked even when the query fails. In that case the results count is 0.
        view?.trackSearchEvent(
            hashMapOf<String, Any>(
                "searchType" to "provider",
                "userQuery" to params.query,
                "queryTime" to queryTime,
                "resultsCount" to results.listResults.size
            ).apply {
                specialty?.let { put("specialtyFilter", it) }
                language?.let { put("languageFilter", it) }
                zip?.let { put("zipCodeFilter", it) }
                miles?.let { put("milesFilter", it) }
            }
        )

        return results
    }

    fun getTravelInfo(
        practiceLocation: PracticeLocation,
        userLocation: GZMLocation,
        parkingLocation: MapLocation?
    ): GZMPoiDistance? {
        val destinationCoordinates = practiceLocation.destinationCoordinates

        return if (userLocation.coreTimeStamp <= 0) {
            null
        } else if (distanceCache.containsKey(destinationCoordinates)) {
            distanceCache[destinationCoordinates]
        } else {
            val travelInfo = routingRepository.getParkingTravelInfo(
                destinationCoordinates.latitude,
                destinationCoordinates.longitude,
                userLocation,
                parkingLocation
            )
            distanceCache[destinationCoordinates] = travelInfo
            travelInfo
        }
    }

    /**
     * Show the selected locations in the list.
     *
     * @param practiceLocations
     * @param source
     */
    fun showSelectedLocations(
        practiceLocations: List<ExtendedPracticeLocation>,
        source: SearchListSource
    ) {
        view?.let { view ->
            val physicians = mutableListOf<Physician>()

            practiceLocations.forEach {
                // Locations that are not keys of the current map results add no physicians.
                physicians.addAll(searchResults.mapResults[it] ?: emptyList())
            }

            view.showPhysicianList(physicians, source)
        }
    }

    /**
     * Center map. This decides if we do it by the users location or the given zipcode.
     */
    fun centerMap() {
        // A zip filter, including a blank one, zooms to 13. Otherwise the initial camera zoom is
        // used, and its position is the fallback when no center was resolved.
        view?.animateCameraTo(
            searchCenter ?: LatLng(initialMapCamera.lat, initialMapCamera.lon),
            if (zip == null) initialMapCamera.zoom else 13f
        )
    }

    /**
     * Show the results from the given params in either [searchResults]
     *
     * @param animateMap
     */
    private fun showResults(animateMap: Boolean) {

        if (searchResults.error) {
            view?.setListScroll(
                R.drawable.ic_no_connection,
                R.string.error_no_connection
            )

            centerMap()
        } else if (searchResults.listResults.isEmpty()) {
            view?.setListScroll(
                R.drawable.ic_generic_error,
                R.string.error_no_results
            )

            centerMap()
        } else {
            view?.setSearchPanelState(searchResults.listResults.size)

            if (searchResults.mapResults.isNotEmpty()) {
                // The selection survives only if its location is still in the results. The map
                // animates only when no selection is kept, so a kept selection is not moved away
                // from.
                val hasSelectedLocation =
                    searchResults.mapResults.keys.any { it.practiceLocation == selectedLocation }

                // If we don't have the current selected location that means we probably need to
                // reset the map
                view?.showLocationsOnMap(
                    searchResults.mapResults,
                    selectedLocation,
                    searchCenter,
                    animateMap && !hasSelectedLocation
                )

                // The selection is cleared here so that later refreshes do not refer to a location
                // that is no longer shown.
                if (!hasSelectedLocation) {
                    selectedLocation = null
                }
            } else {
                centerMap()
            }

            sortAndShow(animateMap)
        }
    }

    fun sortAndShow(animateMap: Boolean) {
        val sorted = when (sortType) {
            // Results without a distance, for example when there is no location fix, go to the
            // end. Other sort types keep the order returned by the search.
            SortType.DISTANCE -> searchResults.listResults.sortedWith(compareBy(nullsLast()) { it.nearestPracticeDistanceFeet })
            else -> searchResults.listResults
        }

        view?.showSearchResults(sorted, animateMap)
        // An animated refresh resets the map view, so any selection made before it no longer
        // applies.
        if (animateMap) selectedLocation = null
    }

    /**
     * Loads the recent physicians and sets them to view
     */
    fun loadRecentPhysicians() {
        uiScope.launch {
            // Recents are fetched only while marked stale. The first call always fetches because
            // the flag starts true.
            if (recentsStale) {
                // Only the 10 most recent physicians are kept.
                recentPhysicians =
                    favoritesRepository.getRecentPhysicians()
                        .take(10)
                        .also { recentsStale = false }
            }

            // A search may have begun while recents loaded. Showing recents then would hide its
            // results.
            if (!searching) {
                view?.showRecentPhysicians(recentPhysicians)
            }
        }
    }

    /**
     * Each keystroke restarts a 500 ms wait, so only the query standing when typing pauses is
     * searched.
     */
    fun onSearchInput(query: String) {
        searchJob?.cancel()
        searchJob = uiScope.launch { SearchDebounceLambda(this@MiviTorPresenter, query)(this) }
    }

    /**
     * Loads the configured map camera into [initialMapCamera].
     */
    suspend fun loadCameraPosition() = coroutineScope { LoadCameraPositionLambda(this@MiviTorPresenter)(this) }

    /**
     * Moves the map to the camera loaded by [loadCameraPosition].
     */
    fun zoomToInitialLocation() {
        view?.zoomMapTo(LatLng(initialMapCamera.lat, initialMapCamera.lon), initialMapCamera.zoom)
    }

    /**
     * Centers the map on the user; without a location fix the map stays where it is.
     */
    fun centerOnSelf() {
        val location = locationRepository.latestLocation
        if (location.coreTimeStamp > 0) {
            view?.centerMapOn(LatLng(location.coreLatitude, location.coreLongitude))
        }
    }

    /**
     * Opens the filter screen for [facet]: R.string.specialty, R.string.language or otherwise the
     * location filter. The chosen filters are read back by [loadFilters] when the search resumes.
     */
    fun openFacet(facet: Int) {
        val filter = when (facet) {
            R.string.specialty -> SpecialtyFilterFragment()
            R.string.language -> LanguageFilterFragment()
            else -> LocationFilterFragment()
        }
        view?.showTabFragment(filter)
    }

    /**
     * Stores the sort picked in the sort sheet and reapplies the filters, which re-sorts the
     * results on screen.
     */
    fun onSortBySelected(sort: SortType) {
        val previousSort = sortType
        physiciansRepository.sortType = sort
        view?.setSortType(sort, previousSort)
        loadFilters()
    }

    /**
     * Forgets the recently viewed physicians and shows the emptied list.
     */
    fun clearRecentPhysicians() {
        AnalyticsManager.track("ClearRecents", mapOf("view" to "search", "type" to "providers"))
        favoritesRepository.saveRecentPhysicianIds(emptyList())
        recentsStale = true
        loadRecentPhysicians()
    }

    /**
     * A recent physician was tapped; its detail screen adds it to the recents again, so they are
     * reloaded next time.
     */
    fun selectRecentPhysician(position: Int, physician: Physician) {
        recentsStale = true
        view?.setPhysicianSelected(position, physician, favoritesRepository.isFavoritePhysician(physician))
    }

    /**
     * A search result was tapped; its detail screen adds it to the recents, so they are reloaded
     * next time.
     */
    fun selectPhysician(position: Int, physician: Physician) {
        recentsStale = true
        view?.updatePhysicianSaved(position, physician, favoritesRepository.isFavoritePhysician(physician))
    }
}
