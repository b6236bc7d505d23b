package com.prinelio.client.ui.dashboard

import app.cache.DashboardCardRepository
import app.cache.EnvironmentRepository
import app.cache.LocationRepository
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail
import com.prinelio.client.data.model.db.dashboard.ExpandableCardWithDetails
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.ExpandableItemDetail
import com.prinelio.client.ui.base.BasePresenter
import dashboard2.DashboardCallback
import dashboard2.DashboardCardsBuilder
import dashboard2.NearbyCareCardLoader
import dashboard2.refreshDashboard
import dashboard2.restorePresenterState
import app.observers.LoadingStateObserver
import app.observers.PresenterDataObserver
import app.observers.ScreenDataObserver
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.banner.BannerMessage
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import logging.Logger
import app.map.model.BooleanHolder
import app.map.model.LocationHolder
import app.places2.AppStartupConfig as JsonLogicOrchestrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.polling.AvailabilityPollingHelper
import app.polling.BannerPollingHelper
import app.polling.WaitTimesDataSource as WaitTimesPollingHelper
import kotlinx.coroutines.coroutineScope
import kotlin.math.roundToInt

class DashboardPresenter(
    val availabilityPollingHelper: AvailabilityPollingHelper,
    val bannerPollingHelper: BannerPollingHelper,
    val dashboardRepository: DashboardCardRepository,
    val environmentRepository: EnvironmentRepository,
    val jsonLogicOrchestrator: JsonLogicOrchestrator,
    val placesRepository: PlacesRepository,
    val locationRepository: LocationRepository,
    val sharedPreferencesStash: SharedPreferencesStash,
    val waitTimesPollingHelper: WaitTimesPollingHelper
) : BasePresenter<DashboardCallback>() {

    /**
     * Set by the first location event or by a resolve that sees both timestamps; once true, later
     * location events no longer reload cards.
     */
    private var hasLocationFix = false
    var pollCount = 0

    override fun detachView() {
        super.detachView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread, so the check-and-set of hasLocationFix is
     * not raced by other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationUpdate(locationUpdateEvent: LocationHolder) {
        if (!hasLocationFix) {
            hasLocationFix = true
            loadCards()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onOffsiteOnsiteEvent(siteChangeEvent: BooleanHolder) {
        // Site changes always reload, whatever hasLocationFix is.
        loadCards()
    }

    fun loadCards() {
        uiScope.launch {
            val groups = coroutineScope {
                DashboardCardsBuilder(this@DashboardPresenter).build(this)
            }
            // view is null once detached, so late results are dropped.
            withContext(Dispatchers.Main) {
                view?.showCardGroups(groups)
            }

        }

    }

    /**
     * Rebuilds the cards and asks the availability feed again, so a resumed dashboard shows
     * current cards and nearby care.
     */
    fun refresh() {
        loadCards()
        uiScope.launch { refreshDashboard(this@DashboardPresenter) }
    }

    /**
     * New wait times: the expandable cards are rebuilt with them.
     */
    fun onScreenData(response: WaitTimeResponse?) = ScreenDataObserver(this, 3).onChanged(response)

    fun launchAddressTypeaheadLoader() {
        uiScope.launch { restorePresenterState(this@DashboardPresenter) }
    }

    /**
     * A new banner message, or null for none.
     */
    fun onScreenLoadingState(message: BannerMessage?) = LoadingStateObserver(this, 2).onChanged(message)

    /**
     * New availability locations: the nearby care card is rebuilt.
     */
    fun onPresenterValueChanged(locations: List<Location>?) = PresenterDataObserver(this, 3).onChanged(locations)

    suspend fun updateAvailabilityCard() = NearbyCareCardLoader(this).load()

    fun onCardActionFailed() {
        Logger.error("Dashboard card action could not be handled")
    }

    /**
     * Resolves the user's current lat/lng.
     *
     * Priority:
     *   1. Core fix           — when the latest location has a valid core position
     *   2. IPS site centre    — centre of the current site's geofence
     *   3. Null               — no location data
     *
     * Marks a location fix as received when both timestamps are set.
     */
    suspend fun resolveCurrentLatLng(): LatLng? {

        val loc = locationRepository.latestLocation

        // A zero timestamp means that source has not reported. Setting the flag here stops the
        // next LocationHolder event from triggering another load.
        if (loc.coreTimeStamp != 0L && loc.timeStamp != 0L) hasLocationFix = true

        return when {
            // A valid core fix wins even when IPS is also valid.
            loc.validCore -> LatLng(loc.coreLatitude, loc.coreLongitude)
            // Null when there is no current site or it has no geofence.
            loc.validIPS -> locationRepository.getSite()?.geofence?.center
            else -> null
        }
    }

    /**
     * Converts a [ExpandableCardPlaceDetail] into an [ExpandableItemDetail].
     *
     * The [Place] is looked up by [ExpandableCardPlaceDetail.destId] and the wait time
     * by [ExpandableCardPlaceDetail.waitFeedId].
     */
    suspend fun ExpandableCardPlaceDetail.toExpandableItemDetail(
        currentLatLng: LatLng?,
        currentWaitTimes: List<WaitTime>?
    ): ExpandableItemDetail {
        val place = placesRepository.getPlaceById(this.destId, true)

        // Null if either the current location or the place is unknown.
        val distanceFt = if (currentLatLng == null || place == null) {
            null
        } else {
            // Rounds to the nearest whole number, e.g. 12.5 becomes 13. Stays null when
            // distanceToSite returns null.
            locationRepository.distanceToSite(currentLatLng, place)?.roundToInt()
        }

        // Only the first matching wait time is used. Null when the list is null or nothing
        // matches.
        val waitTime = currentWaitTimes?.firstOrNull { it.placeId == this.waitFeedId }

        return ExpandableItemDetail(
            this,
            place,
            distanceFt,
            waitTime
        )
    }

    /**
     * Builds a [DashboardCardData.Expandable] from a card and its place details.
     */
    suspend fun buildExpandableCard(
        details: ExpandableCardWithDetails,
        latLng: LatLng?,
        waitTimes: List<WaitTime>?
    ): DashboardCardData.Expandable {
        // Details keep their original order, and each one is looked up in turn.
        val itemDetails = details.places.map { it.toExpandableItemDetail(latLng, waitTimes) }
        return DashboardCardData.Expandable(details.card, itemDetails)
    }
}
