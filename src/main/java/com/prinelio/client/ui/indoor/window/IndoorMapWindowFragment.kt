/*
 * Hosts a native indoor map view inside a fragment, pushes presenter updates into it and passes
 * the map's own listener events back to the UI. The lifecycle order matters: onAttach injects the
 * presenter, onCreate attaches the callbacks and loads labels, onCreateView builds the binding,
 * onViewCreated registers this fragment as map listener, and onDestroyView releases the view. Map
 * callbacks arrive through the listener methods and are mostly re-posted to the UI thread as
 * runnables that carry this fragment. Shared flags gate the work: isMapInitialized (set by onInit)
 * guards calls into the view, isMapResumed makes pause and resume idempotent, and pendingClick
 * links a POI selection to the next single tap.
 */
package com.prinelio.client.ui.indoor.window

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import indoormap.IndoorMapInjector
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.fragment.strictmode.CallbackRunnable
import app.fragment.strictmode.DispatchRunnable
import app.tasks.DeferredStepAction
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.map.GZMMapLabel
import com.prinelio.map.GZMMapViewNative
import com.prinelio.map.GZMNavStepInfo
import com.prinelio.map.GZMPlaceMapId
import com.prinelio.client.data.model.local.navigation.NavState
import com.jhu.findmyway2.R

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import indoormap.IndoorMapBaseFragment
import indoormap.IndoorMapPresenterCallback
import indoormap.InitializeMapRunnable
import indoormap.LoadIndexMapCoroutine
import indoormap.NavEventRunnable
import indoormap.NavStepRunnable
import indoormap.OnPositionChangedRunnable
import indoormap.OnPositionReportedRunnable
import runnables.MapMovedRunnable
import androidx.viewbinding.ViewBindings as ViewFinder

import bindings.FragmentBinding
import logging.Logger

import analytics.AnalyticsManager

class IndoorMapWindowFragment : IndoorMapBaseFragment(), GZMMapViewNative.MapViewListener {
    /**
     * Injection must run here, before onCreate, because onCreate already uses the lateinit
     * presenter and would throw if it were still unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as IndoorMapInjector).injectIndoorMapWindow(this)
    }

    // Presenter
    private val mapViewCallbacks = MapViewCallbacks()
    lateinit var presenter: IndoorMapWindowPresenter
    // View references
    private var binding: FragmentBinding? = null

    // Camera state
    var shouldAutoCenter: Boolean = true
    /**
     * Set to true only in onMapMoved, and nothing here resets it; once set, setMapPadding no
     * longer animates padding changes.
     */
    var userMovedMap: Boolean = false

    // Lifecycle state
    var isMapResumed: Boolean = false
    /**
     * Takes the success value of onInit; until then the presenter callbacks and most public
     * methods skip their map calls.
     */
    var isMapInitialized: Boolean = false

    // Site info
    var site: Site? = null

    // Map padding
    var mapPadding: Int = 0

    // Map listeners
    var listener: MapFragmentListener? = null
    var navigationListener: NavigationListener? = null

    /**
     * Null before onCreateView and after onDestroyView, because it reads the binding that those
     * methods set and clear, so every caller uses safe calls.
     */
    val mapView: GZMMapViewNative?
        get() = binding?.mapView as GZMMapViewNative?

    /**
     * Receives map state changes and user interactions.
     */
    interface MapFragmentListener {
        fun onLocationUpdated(location: com.prinelio.ips.GZMLocation)
        fun onMapResumed()
        fun onMapLoadRequested()
        fun onMapDestroyed()
        fun onMapPaused()
        fun onIndoorClick(click: com.prinelio.client.data.model.local.place.IndoorMapClick)
        fun onMapMoved()
        fun onBuildingFloorChanged(buildingId: Int, floorId: Int, mapId: Int)
    }

    interface NavigationListener {
        fun onRouteUpdated(stepInfo: GZMNavStepInfo, steps: Array<GZMNavStepInfo>)
        fun onNavEvent(eventType: Int, severity: Int, message: String)
        fun onNavNextStep(stepInfo: GZMNavStepInfo)
        fun onNavStepUpdate(stepIndex: Int, remainingMeters: Long, estimatedTime: Long, eta: Long)
    }

    /**
     * Receives presenter pushes and applies them to the map view, mostly only after the map
     * reported successful init.
     */
    private inner class MapViewCallbacks : IndoorMapPresenterCallback {
        override fun onLocationSelected(location: com.prinelio.ips.GZMLocation) {
            if (isMapInitialized) {
                val siteId = location.siteId
                val buildingId = location.buildingId
                val floorId = location.floorId
                val x = location.x
                val y = location.y
                val timeStamp = location.timeStamp
                Logger.info("Updating indoor map location: s=" + siteId + " b=" + buildingId + " f=" + floorId + " x=" + x + " y=" + y + " timestamp=" + timeStamp)
                mapView?.updateUserLocation(location.siteId, location.buildingId, location.floorId, location.region, location.x, location.y, location.accuracy, location.heading.toDouble(), location.timeStamp)
            }
            // The listener is told of every location, even while the map is not yet initialized
            // and the view was left untouched.
            listener?.onLocationUpdated(location)
        }

        override fun onSiteSelected(mode: Int, language: String) {
            if (isMapInitialized) {
                Logger.debug("Map initialized. Mode = $mode, language = $language")
                mapView?.setMapMode(mode)
                mapView?.setLanguage(language)
            }
        }

        override fun onFloorLoaded(buildingId: Int, floorId: Int, mapId: Int) {
            if (isMapInitialized) {
                // The floor id is passed for two parameters of setMapForBuilding.
                mapView?.setMapForBuilding(buildingId, floorId, floorId, mapId)
            }
        }

        override fun onNavigationEvent(dataPath: String, mode: Int) {
            Logger.debug("configure map: version = 4, data path = $dataPath")
            // Unlike the other callbacks this is not gated by isMapInitialized; the map is
            // configured with version 4, the given data path and the mode.
            mapView?.configure(4, dataPath, mode)
        }
    }

    /**
     * The isMapResumed guard makes repeated calls no-ops. With fully false only the flag is
     * cleared, and a later call with fully true then does nothing, so the full teardown runs only
     * when the first pause is a full one.
     */
    fun pauseMapView(fully: Boolean) {
        if (isMapResumed) {
            isMapResumed = false
            if (fully) {
                EventBus.getDefault().unregister(presenter)
                listener?.onMapPaused()
                mapView?.pauseRendering()
                presenter.locationRepository.switchIpsMode(presenter.uiScope, false)
                mapView?.onPause()
                // Below API 26 the view is also hidden; resumeMapView always sets it visible
                // again.
                if (Build.VERSION.SDK_INT < 26) {
                    mapView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Mirrors pauseMapView: the flag and visibility change on every first call, while EventBus
     * registration, rendering, replay and the IPS mode only happen when fully is true.
     */
    fun resumeMapView(fully: Boolean) {
        if (!isMapResumed) {
            isMapResumed = true
            mapView?.visibility = View.VISIBLE
            if (fully) {
                // EventBus rejects a second registration of the same subscriber, so the check
                // keeps a repeated full resume from throwing.
                if (!EventBus.getDefault().isRegistered(presenter)) {
                    EventBus.getDefault().register(presenter)
                }
                mapView?.onResume()
                mapView?.resumeRendering()
                // Start the replay if needed
                if (!presenter.sharedPreferencesStash.isReplayDisabled() &&
                    !presenter.sharedPreferencesStash.isRecordingActive() &&
                    (presenter.sharedPreferencesStash.isMapScopedReplayEnabled() || presenter.pcapsRepository.getReplayingPcap() == null)
                ) {
                    // Picks a capture in order: the site's active pcap, else the local active one,
                    // else the default, which is also stored as active. Example: if neither of the
                    // first two exists, the default is set active and replayed. The default is
                    // created on every pass, even when it is not used.
                    val place: Place? = presenter.site
                    if (place != null) {
                        val mapLocation = place.mapLocation
                        if (mapLocation != null) {
                            val mapSiteId = mapLocation.mapSiteId
                            var pcap: Pcap? = presenter.pcapsRepository.getActivePcapForSite(mapSiteId)
                            val recentPcap: Pcap? = presenter.pcapsRepository.findLocalActivePcap(mapSiteId)
                            val defaultPcap: Pcap? = presenter.pcapsRepository.createDefaultPcap(mapSiteId)
                            if (pcap == null) {
                                if (recentPcap != null) {
                                    pcap = recentPcap
                                } else {
                                    presenter.pcapsRepository.setActivePcap(defaultPcap, mapSiteId)
                                    pcap = defaultPcap
                                }
                            }
                            if (pcap != null) {
                                presenter.pcapsRepository.replayPathCapture(presenter.uiScope, pcap)
                            }
                        }
                    }
                }
                // Counterpart of the switchIpsMode(..., false) call in pauseMapView.
                presenter.locationRepository.setIpsModeWithCheck(presenter.uiScope, 2)
                listener?.onMapResumed()
            }
        }
    }

    /**
     * Only a changed value is applied. Example: going from 0 to 120 sets a bottom padding of 120;
     * a second call with 120 does nothing. The padding always goes on the bottom edge only.
     */
    fun setMapPadding(padding: Int, animated: Boolean) {
        if (mapPadding != padding) {
            Logger.info("setMapPadding $padding")
            mapPadding = padding

            // Animation is dropped once the user has moved the map by hand.
            val anim = animated && !userMovedMap
            mapView?.setViewPadding(0, 0, 0, padding, true, anim)
        }
    }

    fun setParkingFollowCamera(follow: Boolean) {
        if (isMapInitialized) {
            mapView?.setParkingMarkerFollowCamera(follow)
        }
    }

    /**
     * Places with no indoorMarkerLocation are dropped; a null list stores null, which getMapLabel
     * treats as no filter. The list is stored even before init, but the labels are reset only on
     * an initialized map.
     */
    fun setIndoorMarkers(places: List<Place>?) {
        presenter.indoorMarkers = places?.mapNotNullTo(ArrayList()) { it.indoorMarkerLocation }
        if (isMapInitialized) {
            mapView?.resetPoiLabels()
        }
    }

    /**
     * Read from this fragment's site field, not from presenter.site, which resumeMapView uses for
     * replay.
     */
    val siteId: Int?
        get() {
            if (site == null) return null
            return site!!.mapSiteId
        }

    /** The map position the camera is centred on; null before the map is initialized. */
    fun getCenterPoint(): Pair<Float, Float>? = mapViewPosition

    /** Whether a navigation was started on this map. */
    var isNavigationHappening: Boolean = false
        /**
         * Set to true by the two navigate methods; nothing in this class sets it back to false.
         */
        private set

    /**
     * Starts navigation to the place with [mapKey]: the map shows the destination, routes to it and,
     * when a previous state is handed in, resumes at its step. Skipped until the map is initialized.
     */
    fun navigateToMapKey(buildingId: Int, floorId: Int, mapKey: String, state: NavState?, closedLandmarks: Array<GZMPlaceMapId>) {
        // Returns silently when there is no view, no site or no initialized map; the navigation
        // flag is set only after all three checks pass.
        val view = mapView ?: return
        val id = siteId ?: return
        if (!isMapInitialized) return
        isNavigationHappening = true
        view.showMapAtPOI(id, buildingId, floorId, mapKey, true)
        view.navigateToPOI(id, buildingId, floorId, mapKey, closedLandmarks)
        // With a saved state the route resumes at its current step instead of starting from the
        // beginning.
        state?.let { view.setNavStep(it.currentNavStep) }
    }

    /** Starts navigation to the map point [x], [y] on the floor, as [navigateToMapKey] does. */
    fun navigateToPoint(buildingId: Int, floorId: Int, x: Float, y: Float, state: NavState?, closedLandmarks: Array<GZMPlaceMapId>) {
        val view = mapView ?: return
        val id = siteId ?: return
        if (!isMapInitialized) return
        isNavigationHappening = true
        view.showMapAtXY(id, buildingId, floorId, x, y, true)
        view.navigateToXY(id, buildingId, floorId, x, y, closedLandmarks)
        state?.let { view.setNavStep(it.currentNavStep) }
    }

    /**
     * Needs both an initialized map and a known site id; otherwise the marker is not shown.
     */
    fun showParkingMarker(buildingId: Int, floorId: Int, x: Float, y: Float) {
        if (isMapInitialized) {
            val id = siteId
            if (id != null) {
                mapView?.showParkingMarker(id, buildingId, floorId, x, y)
            }
        }
    }

    /**
     * Built from the view's current state, and null while the view is absent.
     */
    val mapViewPosition: Pair<Float, Float>?
        get() {
            val viewState = mapView?.mapViewState ?: return null
            return Pair(viewState.x, viewState.y)
        }

    /**
     * The flag is set on the calling thread before the UI work is posted; if the fragment is
     * detached (activity is null), the runnable is dropped.
     */
    override fun onInit(success: Boolean) {
        isMapInitialized = success
        val activity = activity
        activity?.runOnUiThread(InitializeMapRunnable(success, this))
    }

    /**
     * Like the other map callbacks below, this only logs and moves the work to the UI thread
     * through a runnable that holds this fragment.
     */
    override fun onFocusChange(siteId: Int, buildingId: Int, floorId: Int, isPrimary: Boolean) {
        Logger.debug("onFocusChange : %d-%d-%d", siteId, buildingId, floorId)
        val activity = activity
        activity?.runOnUiThread(OnPositionChangedRunnable(this, siteId, buildingId, floorId))
    }

    /**
     * The analytics event and userMovedMap are set at once on the callback thread; only the
     * follow-up runnable is posted.
     */
    override fun onMapMoved() {
        AnalyticsManager.track("MapBrowse")
        userMovedMap = true
        val activity = activity
        activity?.runOnUiThread(MapMovedRunnable(this, 3))
    }

    /**
     * A tap dispatches the click stored by onPOISelected. pendingClick is cleared either way, so a
     * tap with no prior selection, or a tap while detached, just drops any pending click.
     */
    override fun onSingleTapEvent(lat: Float, lng: Float) {
        Logger.info("onSingleTapEvent")
        if (pendingClick != null) {
            val activity = activity
            activity?.runOnUiThread(CallbackRunnable(pendingClick!!, this, 1))
        }
        pendingClick = null
    }

    var pendingClick: IndoorMapClick? = null

    /**
     * Stores the selection without dispatching it; the next single tap sends it on.
     */
    override fun onPOISelected(siteId: Int, buildingId: Int, floorId: Int, x: Float, y: Float, placeId: String?) {
        Logger.info("onPOISelected($siteId, $buildingId, $floorId, $x, $y, $placeId)")
        pendingClick = IndoorMapClick(siteId, buildingId, floorId, x, y, placeId)
    }

    /**
     * Long taps are ignored.
     */
    override fun onLongTapEvent(lat: Float, lng: Float) {}

    override fun onNavEvent(eventType: Int, severity: Int, text: String) {
        Logger.debug("onNavEvent: $eventType - $text")
        val activity = activity
        activity?.runOnUiThread(NavEventRunnable(this, eventType, severity, text))
    }

    /**
     * Only loads of the primary map are reported to the UI.
     */
    override fun onMapLoaded(siteId: Int, buildingId: Int, floorId: Int, mapId: Long, isPrimary: Boolean) {
        Logger.debug("onMapLoaded: $siteId-$buildingId-$floorId, primary=$isPrimary")
        if (isPrimary) {
            val activity = activity
            activity?.runOnUiThread(OnPositionReportedRunnable(this, siteId, buildingId, floorId))
        }
    }

    override fun onNavStep(info: GZMNavStepInfo) {
        Logger.debug("onNavStep: ${info.index}, ${info.type}, ${info.text}, ${info.startMapKey}")
        val activity = activity
        activity?.runOnUiThread(DeferredStepAction(this, info, 2))
    }

    override fun onNavNextStep(info: GZMNavStepInfo) {
        Logger.debug("onNavNextStep: ${info.index}, ${info.type}, ${info.text}")
        val activity = activity
        activity?.runOnUiThread(DispatchRunnable(this, info, 2))
    }

    override fun onNavStepUpdate(nextStepIdx: Int, remainingTime: Long, eta: Long, distanceMeters: Long) {
        Logger.debug("onNavStepUpdate: $nextStepIdx, $remainingTime, $eta, $distanceMeters")
        val activity = activity
        activity?.runOnUiThread(NavStepRunnable(this, nextStepIdx, remainingTime, eta, distanceMeters))
    }

    /**
     * Only the native view resumes here; the full resume with EventBus, replay and IPS mode is
     * left to resumeMapView callers.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // The full pause runs before super.onPause, while the presenter and view are still in use.
        pauseMapView(true)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers this fragment as the map's listener, which routes all the override callbacks
        // above to it.
        mapView?.addListener(this)
    }

    override fun onDestroyView() {
        // The view is released before the binding is cleared, since mapView reads it from the
        // binding.
        mapView?.release()
        super.onDestroyView()
        binding = null
    }

    /**
     * Starts from a hidden label that uses mapKey for both names. If the presenter has a label for
     * this location, its name, type and priority are copied. The focused location is always
     * visible; other locations must be in indoorMarkers (or that list must be null) and then pass
     * visibleOnMap. Example: a marker list without this location leaves it hidden. mapLabels must
     * already be loaded, which onCreate ensures.
     */
    override fun getMapLabel(siteId: Int, buildingId: Int, floorId: Int, mapKey: String): GZMMapLabel {
        Logger.info("getMapLabel($siteId, $buildingId, $floorId, $mapKey)")
        var visible = false
        val stringLabel = GZMMapLabel(false, -1, mapKey, mapKey)
        val mapLocation = MapLocation(siteId, buildingId, floorId, mapKey)

        val label = presenter.mapLabels[mapLocation]
        if (label != null) {
            stringLabel.type = label.type
            stringLabel.shortName = label.name.trim().toString()
            stringLabel.longName = stringLabel.shortName

            if (mapLocation != presenter.focusedLocation) {
                val indoorMarkers = presenter.indoorMarkers
                if (indoorMarkers == null || indoorMarkers.contains(mapLocation)) {
                    visible = when (label.visibleOnMap) {
                        PlacePresence.ALWAYS -> true
                        PlacePresence.ONSITE -> {
                            // ONSITE labels show only while the user is on a mapped site that
                            // matches the label's site or redirect place.
                            val locationRepository = presenter.placeSearchOrchestrator.locationRepository
                            locationRepository.isOnMappedSite() &&
                                locationRepository.matchesSite(label.mapLocation?.mapSiteId, label.redirectPlaceId)
                        }
                        PlacePresence.NEVER -> false
                    }
                }
            } else {
                visible = true
            }

            stringLabel.visible = visible
            if (label.priority != null) {
                // Without a priority the label keeps the default from the GZMMapLabel constructor.
                stringLabel.priority = label.priority!!.toInt()
            }
            // For type 2 the image file name is taken from the URL's last segment, e.g.
            // "a/b/c.png" gives "c.png", and it is used only if the manifest has "assets/c.png".
            if (label.type == 2) {
                var filename = label.imageUrl
                if (filename != null) {
                    // Keep only the file name part of the image URL
                    filename = filename.substring(filename.lastIndexOf("/") + 1)
                }
                if (presenter.manifestRepository.get().manifestFileExists("assets/$filename")) {
                    stringLabel.filename = filename
                }
            }
        }
        return stringLabel
    }

    /**
     * The callbacks are attached before loading, so the presenter has a view when the load runs;
     * runBlocking holds the main thread until LoadIndexMapCoroutine finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(mapViewCallbacks)
        // The labels are in place before the map asks for them (runCoroutine in the first commit).
        kotlinx.coroutines.runBlocking(block = LoadIndexMapCoroutine(presenter))
    }

    /**
     * Inflates without attaching to the container and fails fast with a NullPointerException when
     * the layout lacks the map view; the binding lives until onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_indoor_map_window, container, false)
        val mapView = ViewFinder.findChildViewById(rootView, R.id.mapView) as GZMMapViewNative?
        if (mapView == null) {
            val resName = rootView.resources.getResourceName(R.id.mapView)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        binding = FragmentBinding(rootView as FrameLayout, mapView)
        return rootView
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
