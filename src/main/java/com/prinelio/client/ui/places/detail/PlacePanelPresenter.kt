package com.prinelio.client.ui.places.detail

import android.content.Context
import app.cache.FavoritesStore
import app.cache.PlaceRepository
import app.places2.PlaceDetailProvider
import app.polling.WaitTimesRepository
import analytics.AnalyticsManager
import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BasePresenter
import dagger.Lazy
import formatting.DistanceFormatter
import geo.formatDistance
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import placedetail.PlacePanelListener
import java.util.Calendar

class PlacePanelPresenter(
    private val context: Context,
    val favoritesRepository: FavoritesStore,
    private val placeSearchOrchestrator: PlaceDetailProvider,
    private val placesRepository: PlaceRepository,
    private val waitTimesDataSource: Lazy<WaitTimesRepository>
) : BasePresenter<PlacePanelListener>() {
    val waitTimesSource get() = waitTimesDataSource
    var place: Place? = null
        private set
    var isActive = false
    var hasWaitTimes = false
    var hasMapSupport = false
    var waitTimes: List<WaitTime>? = null

    /**
     * Show the disclaimer of the current place if it is a POI with a non-blank disclaimer.
     */
    fun showDisclaimer() {
        val poi = place as? Poi ?: return
        if (!poi.disclaimer.isNullOrBlank()) {
            view?.showDisclaimer(poi.disclaimer)
        }
    }

    /** When set, showing a new place cancels the previous place's load still running. */
    var enableCoroutineCancellation = false
    private var loadJob: Job? = null

    fun setPlace(place: Place) {
        this.place = place
        // When inactive, the place is only stored. It still serves showDisclaimer and
        // trackStateChange, but nothing is loaded.
        if (isActive) {
            view?.setLoading(true)
            if (enableCoroutineCancellation) loadJob?.cancel()
            loadJob = uiScope.launch {

                // All loaders run concurrently, so the view may receive their results in any
                // order, even before showPlace. If one loader throws, its siblings are cancelled
                // and finishLoading is skipped.
                listOf(
                    // SHOW THE PLACE WITHOUT ANY DATA
                    async { view?.showPlace(place) },

                    // SHOW THE STATUS OF THE PLACE
                    async { loadStatus(place) },

                    // SHOW THE DISTANCE TO THE PLACE
                    async { loadDistance(place) },

                    // SHOW THE WAIT TIME OR CROWD INFORMATION ONCE WE OBTAIN IT
                    async { loadCrowdInfo(place) },

                    // SHOW THE WEEKLY HOURS ONCE WE OBTAIN THEM
                    async { loadWaitTimes(place) },

                    // LOAD THE SITE OF THE PLACE AND TELL THE VIEW IF ITS MAP IS ENABLED
                    async { loadMapEnabled(place) },

                    // SHOW THE ALL AVAILABLE ACTION LINKS
                    async { loadActions(place) },

                    // SHOW THE ALL THE ASSOCIATED MEDIA
                    async { loadMedia(place) }
                ).awaitAll()

                // INFORM THE VIEW TO FINISH THE LOADING OF THE PLACE, NO MORE DATA INCOMING
                view?.setLoading(false)
            }
        }
    }

    /**
     * Load and emit the media of the place that have an image
     */
    suspend fun loadMedia(place: Place) {
        // Media with a blank image URL are dropped. The view is still called, even with an empty
        // list.
        placesRepository.getPlaceMedia(place.id)
            .filter { it.imageUrl.isNotBlank() }
            .map { it.media }
            .also { media ->
                view?.setAdditionalMedia(place.id, place.name, media)
            }
    }

    /**
     * Load and emit the set of available action links of the place
     */
    suspend fun loadActions(place: Place) {
        // The favorite state is read here so the view gets it together with the actions.
        placesRepository.getPlaceActions(place.id).map { it.actionLink }.also { actionLinks ->
            val favorite = favoritesRepository.isFavoritePlace(place)
            view?.setActionLinks(place.id, place.name, actionLinks, favorite)
        }
    }

    /**
     * Tell the view whether the map of the place's site is enabled
     */
    suspend fun loadMapEnabled(place: Place) {
        // Returns before any repository call when no view is attached.
        val mapEnabled = view ?: return
        // A Site uses its own flag. Other places look up their site only when hasMapSupport is
        // set, and a missing site counts as disabled.
        val enableSetLocation = when {
            place is Site -> place.mapEnabled
            !hasMapSupport -> false
            else -> placesRepository.getSiteForPlace(place)?.mapEnabled ?: false
        }
        mapEnabled.setIndoorMapButtonVisible(enableSetLocation)
    }

    /**
     * Load and emit the weekly hours of the place
     */
    suspend fun loadWaitTimes(place: Place) {
        view?.setWeekdayHours(
            place.id,
            placesRepository.getWeeklyHours(place, Calendar.getInstance())
        )
    }

    /**
     * Show the known wait time of the place when wait times are used, else load and emit its crowd info
     */
    suspend fun loadCrowdInfo(place: Place) {
        if (hasWaitTimes) {
            // Nothing is shown until waitTimes has been assigned.
            val times = waitTimes ?: return
            // When no entry matches this place, null is passed to the view.
            val time = times.firstOrNull { it.placeId == place.id }
            view?.setWaitTime(place.id, time) ?: return
        } else {
            val info = placesRepository.getOpenStatus(place)
            view?.updateSaveState(place.id, info)
        }
    }

    suspend fun loadStatus(place: Place) {
        val addresses = placesRepository.getAddressTriple(place)
        // Only a Site enables NFC scanning.
        val isScanNFCEnabled: Boolean = when (place) {
            is Site -> true
            else -> false
        }
        view?.showAddressDetails(place.id, addresses, isScanNFCEnabled)
    }
    suspend fun loadDistance(place: Place){
        // When no distance is returned, nothing is shown.
        placeSearchOrchestrator.fetchDistance(place, null, null)?.also { distance ->
            view?.setDistance(place.id, distance.formatDistance(), DistanceFormatter.format(distance.distance, context))
        }
    }
    /** Loads the current place's details again. */
    fun loadDetails() {
        place?.let { setPlace(it) }
    }

    /** Puts the current place first among the recent places. */
    fun markRecentSelected() {
        place?.let { favoritesRepository.addRecentPlace(it.id) }
    }

    /** Saves or unsaves the current place, then tells the view the new state. */
    fun addOrRemoveFromFavorites(shouldAdd: Boolean) {
        val place = place ?: return
        val ids = favoritesRepository.getFavoritePlaceIds().filter { it != place.id }.toMutableList()
        if (shouldAdd) ids.add(0, place.id)
        favoritesRepository.saveFavoritePlaceIds(ids)
        view?.setFavoriteEnabled(shouldAdd)
    }

    fun trackStateChange(state: Int) {
        // With no place set, no event is sent.
        val place = place ?: return
        AnalyticsManager.trackSheetStateChange(
            "PlacePanelStateChange", state,
            mapOf("placeId" to place.id, "placeName" to place.name)
        )
    }
}
