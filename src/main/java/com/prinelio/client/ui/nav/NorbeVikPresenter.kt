/*
 * Drives an indoor navigation screen by turning navigation-engine callbacks, lifecycle events and
 * button handlers into view updates and route state. The state is shared across these handlers:
 * the origin, the previous and current step, the selected landmark, the remaining distance and the
 * navigating and arrived flags. Slow lookups run as coroutines in uiScope. A destination goes in
 * through setParamsForEndPath and is used later by launchMap. Path capture can be turned on by a
 * stored setting; starting or stopping navigation then ends the capture, and the user's answer
 * about the route decides whether the captured file is kept.
 */
package com.prinelio.client.ui.nav

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PcapManager
import app.cache.PlaceRepository
import app.norbevik.NorbeVikContent
import app.norbevik.buildStepsCoroutine
import app.norbevik.loadPcapCoroutine
import app.norbevik.parkingAnalyticsCoroutine
import app.norbevik.parkingNavCoroutine
import app.norbevik.resolveStartLandmarkCoroutine
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.indoor.IndoorBasePresenter
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMNavStepInfo
import kotlinx.coroutines.launch
import logging.Logger

class NorbeVikPresenter(
    context: Context,
    environmentDataStash: EnvironmentPrefs,
    favoritesRepository: FavoritesStore,
    locationRepository: LocationRepository,
    manifestRepository: ManifestRepository,
    parkingRepository: ParkingStore,
    pcapsRepository: PcapManager,
    placesRepository: PlaceRepository,
    routingRepository: MapParkingFinder,
    sharedPreferencesStash: AppConfigStore,
    sharedPreferences: SharedPreferences

) : IndoorBasePresenter<NorbeVikContent>(
    favoritesRepository,
    locationRepository,
    manifestRepository,
    parkingRepository,
    pcapsRepository,
    placesRepository,
    routingRepository,
    sharedPreferencesStash,
    sharedPreferences

) {

    val environmentStash = environmentDataStash
    val appContext: Context = context

    /**
     * Destination name from setParamsForEndPath; saveRoutingPlace shows it as the title.
     */
    var directionsText: String = ""
    var routingPlaceId: Int? = null
    var hasRouted = false
    var lastLatLng: LatLng? = null

    var navOrigin: GZMLocation? = null
    /**
     * Nothing in this class sets this back to false, so the origin is taken from the first indoor
     * location only.
     */
    private var originSet = false
    private var navActive = false
    var previousStep: GZMNavStepInfo? = null
    var currentStep: GZMNavStepInfo? = null
    var selectedLandmark: Landmark? = null
    /**
     * Read once and cleared by launchMap, so a second launch selects nothing.
     */
    private var pendingRouteId: Int? = null
    /**
     * Distance to the next step from the latest onNavStepUpdate, cut to Int; formatDirections puts
     * it in place of both distance tokens.
     */
    private var remainingDistance = 0
    var isRerouting = false
    private var wasNavigating = false
    private var isPaused = false
    private var isArrived = false

    override fun refreshView() {
        // Without a current site the map does not follow the user.
        centerOnUser = currentSite?.let { locationRepository.isOnSiteFor(it) } ?: false
    }

    override suspend fun onBuildingChanged(building: Building?) {
        // With no building, or a building without a default destination, the current selection
        // stays as it is.
        val defaultDestinationPlaceId = building?.defaultDestinationPlaceId ?: return
        val place = placesRepository.getPlaceById(defaultDestinationPlaceId, false)
        place?.let { selectPlace(it) }
    }

    override fun onPlaceChanged(place: Place) {
        selectPlace(place)
    }

    override fun onPlaceSelected(siteId: Int?, buildingId: Int?, floorId: Int?) {
        super.onPlaceSelected(siteId, buildingId, floorId)
        // This reads the stash flag, while maybeStartPathCapture reads the raw
        // "isPathCaptureEnabled" preference.
        if (sharedPreferencesStash.isPathCaptureEnabled) {
            view?.setPcapReady(true)
        }
    }

    fun saveRoutingPlace() {
        // With no routing place, no title is shown and nothing is stored; otherwise the id is
        // saved with the current time, and apply writes it asynchronously.
        routingPlaceId?.let {
            view?.showTitle(directionsText)
            val editor = sharedPreferences.edit()
            editor.putInt("routingPlaceId", it)
            editor.putLong("outdoorNavTimestamp", System.currentTimeMillis())
            editor.apply()
        }
    }

    override fun onIndoorLocation(location: GZMLocation) {
        // This runs on every indoor fix, but only the first call has any effect.
        setNavOrigin()

        if (location.region == 5 && centerOnUser) {
            view?.hideLoading()

        } else {
            view?.setCancelable(false)

        }
    }

    override fun onLandmarkSelected(landmark: Landmark) {
        view?.showPlaceImage(landmark, null)
    }

    //nav methods
    suspend fun resolveEndLocation(navInfo: GZMNavStepInfo, siteId: Int): Landmark? {
        // Builds a map location from the step's end building, floor and key, then looks up the
        // landmark there; the result may be null.
        val mapLocation =
            MapLocation(siteId, navInfo.endMapBuildingId, navInfo.endMapFloorId, navInfo.endMapKey ?: "")
        return placesRepository.getLandmarkByLocation(mapLocation)

    }

    fun maybeStartPathCapture(mapLocation: MapLocation?) {
        if (sharedPreferences.getBoolean("isPathCaptureEnabled", false)) {
            // The location is read before the coroutine starts, so the capture begins from the fix
            // at call time; a null map location loads nothing.
            val gzmLocation = locationRepository.latestLocation
            uiScope.launch {
                mapLocation?.let { loadPcapCoroutine(this@NorbeVikPresenter, gzmLocation, it) }
            }
        }
    }

    fun setNavOrigin() {
        if (!originSet) {
            view?.setCancelable(false)
            navOrigin = locationRepository.latestLocation
            Logger.log(
                "set nav origin: building=${navOrigin?.buildingId} floor=${navOrigin?.floorId} " +
                        "x=${navOrigin?.x} y=${navOrigin?.y}"
            )
            originSet = true
            view?.clearRoute()
        }
    }

    fun handleStepAdvance(rerouting: Boolean, stepIndex: Int?) {
        // While rerouting, navigation is only marked as started; otherwise the badge shows the
        // step as 1-based (index 2 shows 3), and a null index passes null.
        if (rerouting) {
            setNavigating(true)
        } else {
            val gzmRawLocation = locationRepository.latestLocation
            // The badge and centering need a valid IPS fix outside regions 4 and 11; any other fix
            // hides the steps.
            if (gzmRawLocation.validIPS &&
                !listOf(4, 11).contains(gzmRawLocation.region)
            )
            {
                view?.showBadge(stepIndex?.plus(1))
                setCenterOnUser(true)
            } else {
                view?.hideSteps()
            }
        }
    }

    private fun setNavigating(navigating: Boolean) {
        // Capture stops only when the requested state differs from navActive. For example,
        // false→true stops capture, hides the capture-ready state and shows progress. With capture
        // off, only true has an effect, showing the empty view.
        if (sharedPreferencesStash.isPathCaptureEnabled &&
            ((navActive && !navigating) || (!navActive && navigating))
        ) {

            pcapsRepository.stopCapture()
            view?.setPcapReady(false)
            view?.setProgressVisible(navigating)
        } else if (navigating) {
            view?.showEmpty()
        }
    }

    fun handleRouteState(hasPcap: Boolean, unstable: Boolean) {
        if (hasPcap) {
            // When the dialog finishes, the empty view is shown only if navigation is no longer
            // active.
            view?.showDialog(pcapsRepository.capturingPcap?.pathString) {
                if (!navActive) {
                    view?.showEmpty()
                }
            }
        } else {
            pcapsRepository.deleteCapturingPcapFile()

            if (unstable) {
                view?.showEmpty()
            }
        }
    }

    private fun formatDirections(): String {
        // Starts from the current step's text, or "" if there is none. A landmark's display name
        // fills all five NEXT_ tokens. For example, "Walk ${STEP_DIST} to ${NEXT_ELEV}" with
        // distance 12 and name "East Lift" gives "Walk 12 to East Lift".
        var processedDirections = currentStep?.text
        selectedLandmark?.let {
            it.displayName?.let { displayName ->
                processedDirections = processedDirections?.replace("\${NEXT_ESCALATOR}", displayName)
                processedDirections = processedDirections?.replace("\${NEXT_ELEV}", displayName)
                processedDirections = processedDirections?.replace("\${NEXT_STAIRS}", displayName)
                processedDirections = processedDirections?.replace("\${NEXT_FLOOR}", displayName)
                processedDirections = processedDirections?.replace("\${NEXT_BLDG}", displayName)
            }
        }
        processedDirections = processedDirections?.replace("\${STEP_DIST}", "$remainingDistance")
        processedDirections = processedDirections?.replace("\${ROUTE_DIST}", "$remainingDistance")
        Logger.log("Processed directions: $processedDirections")
        return processedDirections ?: ""

    }

    override fun onResume(owner: LifecycleOwner) {
        // Every resume makes the map follow the user again, overriding refreshView's site check.
        centerOnUser = true
    }

    override fun onSiteSelected(site: Site) {
        showParking()

    }

    /** True from the start of a route until it is stopped. */
    val isNavigating: Boolean get() = navActive
    /**
     * Set by onNavStepUpdate and cleared only by startNavFromExternalTrigger.
     */
    val hasArrived: Boolean get() = isArrived
    /** Cleared when voice guidance is turned off. */
    var voiceNavPending = false

    /** The routing service loads the site's parking points before the map view is shown. */
    fun preloadMapResources(preload: Boolean) {
        if (preload) {
            uiScope.launch { routingRepository.refreshParkingPois() }
        }
    }

    /** The destination handed in by the caller; the place is selected once the map launches. */
    fun setParamsForEndPath(continueToOutdoorNav: Boolean, destPlaceId: Int, routingPlaceName: String, routingLatLng: LatLng) {
        // Only stores values; no place is selected until launchMap runs.
        hasRouted = continueToOutdoorNav
        routingPlaceId = destPlaceId
        pendingRouteId = destPlaceId
        directionsText = routingPlaceName
        lastLatLng = routingLatLng
    }

    /** The stored voice setting; without one, the accessibility voice setting decides. */
    fun getVoicePreferenceSetting(): Boolean =
        sharedPreferencesStash.sharedPreferences.getBoolean("voiceNavEnabled", sharedPreferencesStash.isAccessibilityVoiceEnabled())

    /** Sets voice guidance without storing it. */
    fun forceSetVoiceGuidance(enabled: Boolean) {
        // The same flag is passed to showStepTitle and showNotice.
        isRerouting = enabled
        view?.setVisible(enabled)
        view?.setButtonsEnabled(enabled)
    }

    /** Selects the pending destination and starts the map drawing. */
    fun launchMap() {
        uiScope.launch {
            // The id is copied and cleared before the suspending lookup. Map rendering resumes
            // even when there is no pending id or the place is not found.
            val placeId = pendingRouteId
            pendingRouteId = null
            placeId?.let { placesRepository.getPlaceById(it, false) }?.let { selectPlace(it) }
            view?.resumeMapRendering()
        }
    }

    fun startNavFromExternalTrigger(parking: SavedParking?) {
        // This runs before navActive changes, so setNavigating compares against the previous
        // state.
        setNavigating(true)
        navActive = true
        isArrived = false
        uiScope.launch { parkingNavCoroutine(parking) }
    }

    /** The find-me button: the map follows the user again (or stops following). */
    fun locateUser(center: Boolean) = setCenterOnUser(center)

    fun stopNav() {
        setNavigating(false)
        navActive = false
    }

    /** With path capture on, the user is asked about the route before the screen closes. */
    fun onStopNavClicked() {
        // The capture setting is read before stopNav, and that value chooses between the dialog
        // and closing the screen.
        val capturing = sharedPreferencesStash.isPathCaptureEnabled
        stopNav()
        if (capturing) {
            view?.showPcapUserExperienceDialog(true)
        } else {
            view?.onNavigationClosed()
        }
    }

    /** An answer of true (the route had issues) keeps the captured path; false deletes it. */
    fun onPcapUserExperienceAnswered(hadIssues: Boolean, finishAfterAnswer: Boolean) {
        // hadIssues is passed as hasPcap, and unstable is false, so deleting the capture never
        // shows the empty view; with issues, the screen stays open for the keep dialog.
        handleRouteState(hadIssues, false)
        if (finishAfterAnswer && !hadIssues) {
            view?.onNavigationClosed()
        }
    }

    fun onDetailPanelClicked() {
        setCenterOnUser(true)
    }

    /** The landmark modal's arrival is confirmed: it closes and the route goes on. */
    fun confirmStep() {
        view?.hideSelfGuided(currentStep?.index)
    }

    fun cancelNav(destinationName: String) {
        Logger.log("cancel navigation to $destinationName")
        stopNav()
        view?.onNavigationClosed()
    }

    /** Instructions are spoken while voice guidance is on. */
    fun onNavEvent(navEvent: Int, iconIndex: Int, text: String) {
        Logger.log("nav event $navEvent icon=$iconIndex")
        view?.showStepTitle(iconIndex, text, isRerouting)
    }

    fun onNavNextStep(stepInfo: GZMNavStepInfo) {
        // Only the previous step moves here; currentStep is replaced by onRouteUpdated.
        previousStep = currentStep
        uiScope.launch {
            // The start landmark is resolved first, in the same coroutine, and then the directions
            // are formatted.
            resolveStartLandmarkCoroutine(this@NorbeVikPresenter, stepInfo)
            view?.showNotice(formatDirections(), isRerouting)
        }
    }

    /** Arrival is reached when no distance to the destination is left. */
    fun onNavStepUpdate(stepIndex: Int, distanceToDest: Long, distToStartOfStep: Long, distToNextStep: Long) {
        // The distance updates on every call, even when navigation is not active.
        remainingDistance = distToNextStep.toInt()
        // Arrival fires once per navigation: isArrived blocks repeat vibrations until
        // startNavFromExternalTrigger clears it.
        if (navActive && !isArrived && distanceToDest <= 0L) {
            isArrived = true
            view?.vibrate()
            view?.showArrival()
        }
    }

    /** A new route offers its self-guided steps unless the steps are already shown. */
    fun onRouteUpdated(stepInfo: GZMNavStepInfo, allNavSteps: Array<GZMNavStepInfo>, stepsVisible: Boolean) {
        currentStep = stepInfo
        if (!stepsVisible) {
            // The steps are built only when the pager is hidden, so a visible pager keeps its
            // steps.
            uiScope.launch { buildStepsCoroutine(this@NorbeVikPresenter, stepInfo, allNavSteps) }
        }
    }

    /** The last confirmed step closes the steps; the route goes on from the step after it. */
    fun onSelfGuidedStepConfirmed(position: Int, hasIssues: Boolean, steps: List<SelfGuidedStep>) {
        if (hasIssues) {
            view?.hideMedia()
        }
        // The route resumes one past the confirmed step's index (index 7 gives 8); a position out
        // of range passes null.
        view?.hideSelfGuided(steps.getOrNull(position)?.navStep?.index?.plus(1))
    }

    fun onSelfGuidedStepsDismissed(stepIndex: Int) {
        // Dismissing the steps follows the same path as a step advance without rerouting.
        handleStepAdvance(false, stepIndex)
    }

    /** The route segment of the step shown in the steps pager. */
    fun handleStepPageChange(step: SelfGuidedStep) {
        // The landmark chosen here fills the NEXT_ tokens in the next formatDirections call.
        selectedLandmark = step.landmark
        view?.showRouteSegment(step.navStep.startMapBuildingId, step.navStep.startMapFloorId, true)
    }

    fun onArrived(parking: SavedParking?, poiId: Int) = parkingAnalyticsCoroutine(parking, poiId)
}
