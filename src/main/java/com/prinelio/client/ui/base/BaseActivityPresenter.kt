/*
 * Coordinates the activity's navigation, parking and data-download flows: it turns a chosen place
 * into a route, a place URL, a message or a parking screen, and passes the result to the attached
 * view. startNavigation is the main path. It checks the site and the IPS fix, and when no usable
 * fix exists yet it stores the destination and parking detail in shared fields, waits, and then
 * either schedules routing or sets navigationPending. IPS region events from the EventBus resume
 * that stored route, so onStart must register the presenter before those events can reach it.
 * Download flags likewise tie triggerDataDownload, monitorDownload and downloadPending together.
 */
package com.prinelio.client.ui.base

import app.cache.AppConfigStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PlaceRepository
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.NavigationInstruction
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.DownloadStatus
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMPlaceMapId
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import app.navigation.ActivityActions
import app.navigation.migrateContinuation
import app.navigation.navCoordinatesLookup
import app.navigation.navInstructionLookup
import app.map.model.BooleanHolder
import app.map.model.IpsRegionEvent
import app.map.model.ParkingReminderEvent
import kotlin.math.roundToInt

class BaseActivityPresenter(
    val eventBus: EventBus,
    val locationRepository: LocationRepository,
    val sharedPreferences: SharedPreferences,
    val sharedPreferencesStash: AppConfigStore,
    val parkingRepository: ParkingStore,
    val routingRepository: MapParkingFinder,
    val manifestRepository: ManifestRepository,
    val placesRepository: PlaceRepository
) : BasePresenter<ActivityActions>() {
    /**
     * Stored together with pendingDestination by startNavigation and reused when an IPS event
     * resumes the route.
     */
    var parkingRouteDetail: ParkingRouteDetail? = null
    /**
     * Set only when the six-second wait ends without a usable fix and no fallback is enabled; the
     * next enabled IpsRegionEvent clears it and navigates.
     */
    var navigationPending: Boolean = false
    /**
     * Epoch milliseconds of the last no-fix alert; 0 means no alert yet, so onIpsStateEvent skips
     * its extra delay.
     */
    var lastRouteRequestTime: Long = 0
    /**
     * True while this presenter starts or monitors a download; it blocks a second
     * triggerDataDownload and makes downloadPending false.
     */
    var downloadInProgress: Boolean = false
    /**
     * Read together with parkingStrictArrival in onIpsStateEvent to decide whether the
     * save-parking button appears.
     */
    var wasOnsite: Boolean = false
    /**
     * Overwritten by every isParkingBlocked call, so it reflects the last site checked.
     */
    var parkingStrictArrival: Boolean = false
    /**
     * Passed to setFavorite when presentRoute has no parking detail.
     */
    var navigationAccessible = false
    /**
     * The six-second wait started by startNavigation; an enabled IPS event cancels it to route at
     * once, and Router.reset cancels it to drop the route.
     */
    var navigationDeferred: Deferred<*>? = null
    /**
     * Destination after any Building-to-POI swap, kept so later events route to the same place.
     */
    var pendingDestination: Place? = null

    /** The pending route startNavigation leaves for later IPS events. */
    val router = Router()

    inner class Router {
        /** Drops the pending route, so no later event starts it. */
        fun reset() {
            // Cancelling makes the suspended startNavigation return at its isCancelled check
            // instead of routing.
            navigationDeferred?.cancel()
            navigationDeferred = null
            navigationPending = false
            pendingDestination = null
            parkingRouteDetail = null
        }
    }

    /**
     * Each helper takes the presenter explicitly; the member functions below forward to them with
     * this.
     */
    companion object {
        fun poiToLatLng(presenter: BaseActivityPresenter, poi: Poi): LatLng? {
            // Returns null when the POI has no map location, the routing service finds no route
            // point, or that point has no location.
            val mapLocation = poi.mapLocation ?: return null
            val routeLookupId = GZMPlaceMapId(
                mapLocation.mapSiteId,
                mapLocation.mapBuildingId,
                mapLocation.mapFloorId,
                mapLocation.mapKey
            )
            // Site, building, floor and map key together form the id under which the routing
            // service looks up the route endpoint.
            val routePoint =
                presenter.routingRepository.routingService.getGeoLocationForRouteToPOI(routeLookupId) ?: return null
            val location = routePoint.location ?: return null
            return LatLng(location.coreLatitude, location.coreLongitude)
        }

        fun isParkingBlocked(presenter: BaseActivityPresenter, site: Site): Boolean {
            // Side effect: the site's strict-arrival flag is copied onto the presenter, with a
            // null flag stored as false.
            presenter.parkingStrictArrival = site.parkingStrictArrival ?: false
            // Blocked when the site has no parking, or when strict arrival is required and the
            // latest fix is outside the supported regions; a SPOT site with strict arrival and a
            // fix in region 7 therefore returns true.
            return site.parkingType == ParkingType.NONE ||
                    presenter.parkingStrictArrival && !presenter.isInSupportedRegion()
        }

        suspend fun handleNavigationInstruction(
            presenter: BaseActivityPresenter,
            instruction: NavigationInstruction,
            place: Place
        ): Boolean {
            // A true result means the instruction took over with a dialog or place details; false
            // tells the caller to carry on with normal navigation.
            val redirectId = instruction.redirectPlaceId
            // Without a redirect, only an accept-only instruction with a non-blank message is
            // shown; every other case returns false.
            if (redirectId == null) {
                if (instruction.acceptOnly) {
                    val message = instruction.message
                    if (!message.isNullOrBlank()) {
                        presenter.view?.showMessage(place.name, place.id, message, instruction.imageUrl)
                        return true
                    }
                }
                return false
            }
            // A redirect id that resolves to no place makes the whole instruction return false.
            val redirectedPlace = presenter.placesRepository.getPlaceById(redirectId, false)
            if (redirectedPlace != null) {
                val message = instruction.message
                // An optional redirect with a message lets the user choose in a dialog; without a
                // message, the redirected place's details open directly.
                if (!instruction.acceptOnly) {
                    if (!message.isNullOrBlank()) {
                        presenter.view?.showOptionalRedirectDialog(
                            place.name,
                            place.id,
                            redirectedPlace.name,
                            redirectedPlace.id,
                            message,
                            instruction.imageUrl
                        )
                        return true
                    }
                    presenter.showPlaceDetails(redirectedPlace.name, redirectedPlace.id, null)
                    return true
                }
                // An accept-only redirect shows its message under the redirected place's name; a
                // blank message falls through to false.
                if (!message.isNullOrBlank()) {
                    presenter.view?.showMessage(
                        redirectedPlace.name,
                        redirectedPlace.id,
                        message,
                        instruction.imageUrl
                    )
                    return true
                }
            }
            return false
        }
    }

    fun poiToLatLng(poi: Poi): LatLng? = poiToLatLng(this, poi)

    fun isParkingBlocked(site: Site): Boolean = isParkingBlocked(this, site)

    suspend fun handleNavigationInstruction(instruction: NavigationInstruction, place: Place): Boolean =
        handleNavigationInstruction(this, instruction, place)

    // A valid IPS fix counts as usable unless its region is 4 or 11
    fun isUsableIpsLocation(location: GZMLocation): Boolean {
        return location.validIPS && location.region !in listOf(4, 11)
    }

    fun isInSupportedRegion(): Boolean {
        val location = locationRepository.latestLocation
        // Only a valid fix in region 5, 6 or 8 passes; an invalid fix returns false whatever its
        // region.
        if (location.validIPS) {
            val region = location.region
            if (region == 5 || region == 6 || region == 8) {
                return true
            }
        }
        return false
    }

    suspend fun scheduleRouteCalculation(
        location: GZMLocation,
        place: Place,
        detail: ParkingRouteDetail?
    ) {
        // When both building and floor ids are 0, the settings dialog appears and routing still
        // follows after four seconds.
        if (location.buildingId == 0 && location.floorId == 0) {
            view?.showSettingsDialog()
            delay(4000)
        }
        navigateToPlace(place, detail)
    }

    fun navigateToPlace(place: Place, detail: ParkingRouteDetail?) {
        val location = locationRepository.latestLocation
        val buildingId = location.buildingId
        val targetBuildingId = place.mapBuildingId
        // A place with no building id, or one in another building, is routed only if a distance to
        // its map location can be computed, otherwise its URL opens; such a place with no map
        // location gets no action at all.
        if (targetBuildingId == null || buildingId != targetBuildingId) {
            val mapLocation = place.mapLocation
            if (mapLocation != null) {
                if (routingRepository.hasDistanceToPoi(location, mapLocation)) {
                    presentRoute(detail, place.id)
                } else {
                    view?.openPlaceUrl(place.name, place.id)
                }
            }
        } else {
            presentRoute(detail, place.id)
        }
    }

    fun presentRoute(detail: ParkingRouteDetail?, placeId: Int) {
        // A parking detail selects parking navigation; without one the view gets setFavorite with
        // the accessibility flag.
        if (detail != null) {
            view?.startParkingNavigation(placeId, detail)
        } else {
            view?.setFavorite(placeId, navigationAccessible)
        }
    }

    suspend fun startNavigation(
        placeName: String,
        place: Place,
        detail: ParkingRouteDetail?,
        forceCurrentLocation: Boolean
    ) {
        var destination = place
        // When forceCurrentLocation is false or the user is off a mapped site, the place URL opens
        // and nothing is stored.
        if (forceCurrentLocation && locationRepository.isOnMappedSite()) {
            // A Building with a default destination id is replaced by that POI; a null lookup
            // keeps the building as destination.
            val destinationId = (place as? Building)?.defaultDestinationPlaceId
            if (destinationId != null) {
                destination = placesRepository.getPoiById(destinationId.toInt()) ?: place
            }
        } else {
            view?.openPlaceUrl(placeName, place.id)
            return
        }
        // Stored before the site check, so IPS events and Router.reset act on the latest request.
        pendingDestination = destination
        parkingRouteDetail = detail
        val latestLocation = locationRepository.latestLocation
        // A destination with no site id, or on another site than the latest fix, opens the URL
        // instead of routing.
        if (destination.mapSiteId == null || latestLocation.siteId != destination.mapSiteId) {
            view?.openPlaceUrl(placeName, place.id)
            return
        }
        if (isUsableIpsLocation(latestLocation)) {
            scheduleRouteCalculation(latestLocation, destination, detail)
            return
        }
        val siteInfo = locationRepository.getSite()
        // The site's fallback flag picks both the dialog shown now and what happens if the wait
        // ends without a fix.
        val enableFallback = siteInfo?.navigationFallbackEnabled == true
        if (enableFallback) {
            view?.showSettingsDialog()
        } else {
            view?.showFindingYouDialog()
        }
        // Give the indoor positioning six seconds to deliver a usable fix
        val waitJob = uiScope.async {
            delay(6000)
        }
        // Published so onIpsStateEvent can cut the wait short and Router.reset can abandon it.
        navigationDeferred = waitJob
        waitJob.join()
        // Cancelled either by an IPS event, which already launched routing, or by Router.reset; in
        // both cases this call must not route again.
        if (waitJob.isCancelled) return
        val refreshedLocation = locationRepository.latestLocation
        if (isUsableIpsLocation(refreshedLocation)) {
            scheduleRouteCalculation(refreshedLocation, destination, detail)
        } else {
            // Still no usable fix: with fallback the parking info shows; without it an alert names
            // the destination and navigationPending waits for an IPS event.
            if (enableFallback) {
                view?.showParkingInfo(destination.displayName, destination.id, detail)
            } else {
                lastRouteRequestTime = System.currentTimeMillis()
                val destinationName = placesRepository.getDisplayName(destination)
                view?.showAlert(destinationName)
                navigationPending = true
            }
        }
    }

    /**
     * Each event runs three independent checks; MAIN_ORDERED queues delivery on the main thread in
     * posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIpsStateEvent(ipsRegionEvent: IpsRegionEvent) {
        if (wasOnsite && parkingStrictArrival && isInSupportedRegion()) {
            view?.showSaveParkingButton()
        }
        // While the wait is running and IPS becomes enabled, it is cancelled and routing starts at
        // once with the latest location, whether or not that fix is usable.
        if (navigationDeferred?.isActive == true && ipsRegionEvent.enabled) {
            navigationDeferred?.cancel()
            uiScope.launch {
                pendingDestination?.let {
                    scheduleRouteCalculation(locationRepository.latestLocation, it, parkingRouteDetail)
                }
            }
        }
        if (navigationPending && ipsRegionEvent.enabled) {
            uiScope.launch {
                navigationPending = false
                // An event less than one second after the alert waits a full second before
                // navigating; one arriving 300 ms after the alert still delays 1000 ms.
                if (lastRouteRequestTime > 0 && System.currentTimeMillis() - lastRouteRequestTime < 1000) {
                    delay(1000)
                }
                pendingDestination?.let { navigateToPlace(it, parkingRouteDetail) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onOffsiteOnsiteEvent(siteChangeEvent: BooleanHolder) {
        // Only an enabled holder starts migrateContinuation; a false one is ignored.
        if (siteChangeEvent.enabled) {
            uiScope.launch { migrateContinuation() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParkingReminderEvent(parkingReminderEvent: ParkingReminderEvent) {
        // Off a mapped site the offsite dialog shows; on site, saved parking is checked first.
        if (locationRepository.isOnMappedSite()) {
            uiScope.launch {
                val site = locationRepository.getSite()
                val savedParking = parkingRepository.loadParking()
                // Saved parking is used only if it belongs to the current site's map site and its
                // location resolves to a POI, which then opens in site detail.
                if (savedParking != null && site != null && savedParking.mapSiteId == site.mapSiteId) {
                    val parkingPoi = placesRepository.getPoiByLocation(savedParking.poiLocation)
                    if (parkingPoi != null) {
                        view?.openSiteDetail(site, parkingPoi, parkingPoi.name)
                        return@launch
                    }
                }
                // Otherwise the parking type decides: SPOT switches to a tab keyed by site id,
                // LEVEL shows the route menu, and any other type or a null site shows the
                // unavailable dialog.
                when (site?.parkingType) {
                    ParkingType.SPOT -> {
                        // Reached only when parkingType matched SPOT, which a null site cannot
                        // produce, so site is non-null here.
                        site!!.id.let { view?.switchTab(it) }
                    }

                    ParkingType.LEVEL -> {
                        view?.showRouteMenu()
                    }

                    else -> {
                        view?.showParkingUnavailableDialog(R.string.parking_unavailable_title, "unavailable")
                    }
                }
            }
        } else {
            view?.showParkingUnavailableDialog(R.string.parking_available_onsite, "offsite")
        }
    }

    fun triggerDataDownload(dataDownloadTrigger: DataDownloadTrigger) {
        // Ignored while a download started or monitored here is still running.
        if (!downloadInProgress) {
            downloadInProgress = true
            sharedPreferencesStash.setManualDownloadInProgress(dataDownloadTrigger)
            // Runs synchronously, before the coroutine, so the status is reset before refreshMap
            // runs.
            manifestRepository.resetDownloadStatus()
            uiScope.launch {
                withContext(Dispatchers.Main) {
                    view?.refreshMap()
                }
                manifestRepository.checkForNewManifest(
                    dataDownloadTrigger.reason,
                    null,
                    true,
                    false,
                    dataDownloadTrigger.environmentLabel,
                    dataDownloadTrigger.network,
                    dataDownloadTrigger.channelId,
                    dataDownloadTrigger.dataVersion,
                    dataDownloadTrigger.useZst
                )
                // Runs only after checkForNewManifest returns, so the push flag is cleared after
                // the manifest check.
                if (dataDownloadTrigger.requireNewPushRegistration) {
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("pushRegistrationHasRun", false)
                    editor.apply()
                }
            }
        }
    }

    /**
     * A manifest download is running that this screen does not show yet (it was started while
     * another screen was in front).
     */
    val downloadPending: Boolean
        get() = !downloadInProgress && manifestRepository.downloadStatus == DownloadStatus.IN_PROGRESS

    /** Shows the running download's progress dialog here; refreshMap also monitors it. */
    fun resumeDownload() {
        view?.refreshMap()
    }

    /**
     * Polls every 100 ms while the status is NONE or IN_PROGRESS and reports whole percents;
     * progress 0.426 becomes 42.6 and rounds to 43.
     */
    fun monitorDownload() {
        downloadInProgress = true
        uiScope.launch {
            var status = manifestRepository.downloadStatus
            while (status == DownloadStatus.NONE || status == DownloadStatus.IN_PROGRESS) {
                val progress = manifestRepository.downloadProgress * 100
                withContext(Dispatchers.Main) {
                    view?.updateDownloadProgress(progress.roundToInt())
                }
                delay(100)
                status = manifestRepository.downloadStatus
            }
            // Any other status ends the loop and clears the flag, so downloadPending and
            // triggerDataDownload see no local download.
            downloadInProgress = false
            view?.hideLoading()
            // The manualDownloadInProgress preference is removed once the download ends, and only
            // when that preference is present does a FAILURE show the empty state.
            if (sharedPreferencesStash.preferences.contains("manualDownloadInProgress")) {
                val editor = sharedPreferencesStash.preferences.edit()
                editor.remove("manualDownloadInProgress")
                editor.apply()
                withContext(Dispatchers.Main) {
                    if (status == DownloadStatus.FAILURE) {
                        view?.showEmptyState()
                    }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // While stopped, IPS, site and parking events are not received; a stored route resumes
        // only after onStart registers the presenter again.
        eventBus.unregister(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        eventBus.register(this)
    }

    /** A place picked as destination: its navigation instruction first, then the route. */
    fun onPlaceSelected(place: Place) {
        uiScope.launch { navInstructionLookup(place) }
    }

    /** Without location, the trip goes to an outside navigation app at the place's coordinates. */
    fun lookupNavInstruction(placeName: String, place: Place) {
        uiScope.launch { navCoordinatesLookup(place, placeName) }
    }

    fun showPlaceDetails(placeName: String, placeId: Int, routeDetail: ParkingRouteDetail?) {
        uiScope.launch {
            val place = placesRepository.getPlaceById(placeId, false)
            if (place != null) {
                // Onsite is true for a POI with a map location, a Building with a default
                // destination, or when the user is on a mapped site; an unknown id does nothing.
                val onsite = (place is Poi && place.mapLocation != null) ||
                        (place is Building && place.defaultDestinationPlaceId != null)
                        || locationRepository.isOnMappedSite()
                view?.startRoute(onsite, placeName, place, routeDetail)
            }
        }
    }
}
