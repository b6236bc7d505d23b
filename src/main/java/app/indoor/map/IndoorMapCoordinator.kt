package app.indoor.map

import analytics.AnalyticsManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import app.concurrency.AppEntryPoints
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.availability.DispatchingClickListener
import com.jhu.findmyway2.databinding.ViewBuildingFloorButtonsBinding as ListSectionBinding
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.jhu.findmyway2.R
import floorselector.BuildingFloorSelector
import indoor.map.ui.FloorCellAdapter
import kotlin.math.hypot
import logging.Logger
import pcap.ViewDefaultPcapItemBinding

/**
 * Connects the indoor map window fragment with the building/floor selector and the pcap button.
 *
 * This coordinator handles:
 * - Setting up building/floor selector UI
 * - Managing pcap button visibility
 * - Forwarding map requests to IndoorMapWindowFragment
 * - Handling user interactions with floor selector
 * - Managing floor selector reveal animations
 *
 * @param siteId Value handed to the map window presenter
 * @param animateTransitions Value handed to the map window fragment as its auto-center flag
 */
class IndoorMapCoordinator(
    val siteId: Int,
    val animateTransitions: Boolean
) : IndoorMapListener {

    var indoorMapFragment: IndoorMapWindowFragment? = null

    /** The map window, by the name the click handlers use. */
    val mapFragment: IndoorMapWindowFragment? get() = indoorMapFragment
    var buildingFloorSelector: BuildingFloorSelector? = null
    var selectorContainer: FrameLayout? = null
    var clickInterceptor: View? = null
    /**
     * Set only in setupBuildingFloorSelector. Calling setBuildingFloors before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buildingFloorsAdapter: FloorCellAdapter
    var pcapButtonBinding: ViewDefaultPcapItemBinding? = null
    var placeId: Int? = null

    override fun onMapPositionChanged(buildingId: Int, floorId: Int, x: Float, y: Float) {
        val fragment = indoorMapFragment
        // Requests that arrive before the map is initialized are dropped, not queued.
        if (fragment != null && fragment.isMapInitialized) {
            // Clears the user-moved flag before this programmatic move.
            fragment.userMovedMap = false
            fragment.siteId?.let { siteId ->
                Logger.log("showMapAtXY s=$siteId b=$buildingId f=$floorId x=$x, y=$y, shouldAnimate=false")
                fragment.mapView?.showMapAtXY(
                    siteId, buildingId, floorId, x, y, false
                )
            }
        }
    }

    override fun onSiteSelected(site: Site) {
        val currentFragment = indoorMapFragment
        // Selecting the current site again does nothing, so the same site is not reloaded.
        if (currentFragment != null && site != currentFragment.site) {
            currentFragment.site = site
            val presenter = currentFragment.presenter
            presenter.site = site
            // A site with no mapSiteId loads map site 1.
            presenter.view?.onNavigationEvent(presenter.basePath, site.mapSiteId ?: 1)
        }
    }

    override fun onLabelAdded(buildingId: Int, floorId: Int, mapKey: String) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            fragment.userMovedMap = false
            fragment.siteId?.let { siteId ->
                Logger.log("showMapAtPoi s=$siteId b=$buildingId f=$floorId k=$mapKey, shouldAnimate=false")
                fragment.mapView?.showMapAtPOI(siteId, buildingId, floorId, mapKey, false)
            }
        }
    }

    override fun onFloorVisibilityChanged(buildingId: Int, floorId: Int, animate: Boolean) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            fragment.userMovedMap = false
            fragment.siteId?.let { siteId ->
                Logger.log("showMapOfPoi s=$siteId b=$buildingId f=$floorId shouldAnimate=$animate")
                fragment.mapView?.showMapOfPOI(siteId, buildingId, floorId, animate)
            }
        }
    }

    override fun onLabelRemoved(buildingId: Int, floorId: Int, mapKey: String) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            fragment.userMovedMap = false
            fragment.siteId?.let { siteId ->
                Logger.log("showPOI s=$siteId b=$buildingId f=$floorId k=$mapKey")
                fragment.mapView?.showPOI(siteId, buildingId, floorId, mapKey)
            }
        }
    }

    override fun onLoadingChanged(center: Boolean) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            Logger.log("centerMapOnUser $center")
            // The user-moved flag is cleared only when centering is turned on. Turning it off
            // leaves the flag as it is.
            if (center) {
                fragment.userMovedMap = false
            }
            fragment.mapView?.centerMapOnUser(center)
        }
    }

    override fun onCameraAnimated(
        buildingId: Int,
        floorId: Int,
        x: Float,
        y: Float,
        shouldAnimate: Boolean,
        showParkingMapButton: Boolean
    ) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            Logger.log("Dropped parking pin")
            fragment.showParkingMarker(buildingId, floorId, x, y)

            if (showParkingMapButton) {
                val mapView = fragment.mapView
                // The camera is centered on the parking marker only when showParkingMapButton is
                // set. The marker is always placed.
                mapView?.centerMapOnParkingMarker()
            }
            fragment.setParkingFollowCamera(shouldAnimate)
        }
    }

    override fun onFloorSelectorClosed() {
        // Runs only while the card is showing, so a second close request does not replay the
        // collapse.
        if (buildingFloorSelector?.card?.isVisible == true) {
            // The interceptor is hidden at once rather than after the animation, so touches reach
            // the map while the selector collapses.
            clickInterceptor?.isVisible = false
            selectorContainer?.let {
                // The reveal is centered on the top-right corner (width, 0), so its full radius is
                // the diagonal to the bottom-left corner. For example, a 300 x 400 container gives
                // hypot(400, 300) = 500. Closing runs from that radius down to 0.
                ViewAnimationUtils.createCircularReveal(
                    it, it.width, 0, hypot(it.height.toDouble(), it.width.toDouble()).toFloat(), 0f
                )
                    .apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The card is hidden only when the animation ends. Hiding it
                                // earlier would cut off the collapse.
                                buildingFloorSelector?.card?.isVisible = false
                                super.onAnimationEnd(animation)
                            }
                        })
                    }
                    .start()
            }
        }
    }

    override fun onFloorSelected(placeId: Int?) {
        // Held so a later initIndoorMap can fall back to it when no "currentPlaceId" argument is
        // given.
        this.placeId = placeId
    }

    override fun onPlaceClicked(place: Place) {
        placeId = place.id
    }

    override fun onItemVisibilityChanged(buildingId: Int, floorId: Int, mapCameraMoved: Boolean) {
        val fragment = indoorMapFragment
        if (fragment != null && fragment.isMapInitialized) {
            fragment.userMovedMap = false
            fragment.siteId?.let { siteId ->
                Logger.log("showMap s=$siteId b=$buildingId f=$floorId centerMap=$mapCameraMoved")
                fragment.mapView?.showMap(siteId, buildingId, floorId, mapCameraMoved)
            }
        }
    }

    override fun onMarkerUpdated(siteId: Int, buildingId: Int, floorId: Int) {
        AnalyticsManager.track("IndoorMapLoad", mapOf(
            "mapSiteId" to siteId,
            "mapBuildingId" to buildingId,
            "mapFloorId" to floorId
        ))
    }

    /**
     * Initializes the indoor map fragment and loads the initial place.
     *
     * @param arguments Bundle that may hold currentPlaceId, buildingId and floorId
     * @param savedInstanceState Bundle that may hold placeId
     * @param presenter Presenter to load map data
     * @param childFragmentManager Fragment manager for finding child fragments
     * @param indoorMapListener Listener for map fragment callbacks
     */
    fun initIndoorMap(
        arguments: Bundle?,
        savedInstanceState: Bundle?,
        presenter: PlaceLoadListener,
        childFragmentManager: FragmentManager,
        indoorMapListener: IndoorMapWindowFragment.MapFragmentListener
    ) {
        // Stays null if the container holds no IndoorMapWindowFragment, and then every map
        // callback here does nothing.
        indoorMapFragment = childFragmentManager.findFragmentById(R.id.indoorMapWindow) as? IndoorMapWindowFragment
        indoorMapFragment?.apply {
            shouldAutoCenter = animateTransitions
            listener = indoorMapListener
            // The coordinator's siteId is passed to the presenter as its mapMode.
            this.presenter.mapMode = this@IndoorMapCoordinator.siteId
        }

        // getInt returns 0 for a missing key, so containsKey keeps an absent building or floor
        // null instead of 0.
        val selectedBuildingId = arguments?.takeIf { it.containsKey("buildingId") }?.getInt("buildingId")
        val selectedFloorId = arguments?.takeIf { it.containsKey("floorId") }?.getInt("floorId")

        // The place id is taken from the first source that has one: the "currentPlaceId" argument,
        // then the value already held here, then the saved state. A saved bundle without "placeId"
        // gives -1, but a null saved bundle leaves placeId null.
        placeId = arguments?.takeIf { it.containsKey("currentPlaceId") }?.getInt("currentPlaceId")
            ?: placeId
                    ?: savedInstanceState?.getInt("placeId", -1)

        presenter.onPlaceSelected(placeId, selectedBuildingId, selectedFloorId)
    }

    /**
     * Sets up the pcap button with theming and click listener.
     *
     * @param pcapButtonBinding Pcap button binding
     * @param parentFragmentManager Fragment manager
     */
    fun setupPcapButton(pcapButtonBinding: ViewDefaultPcapItemBinding, parentFragmentManager: FragmentManager) {
        this.pcapButtonBinding = pcapButtonBinding
        AppEntryPoints.colorManager(pcapButtonBinding.root.context).apply {
            pcapButtonBinding.pcapFab.backgroundTintList = ColorStateList.valueOf(resolveColor(R.color.primary))
        }
        pcapButtonBinding.pcapFab.setOnClickListener(DispatchingClickListener(this, parentFragmentManager, 3))
    }

    /** The host screen resumed: the pcap button follows the setting again. */
    fun onResumed() = updatePcapButtonVisibility()

    /**
     * Shows the pcap button unless it is set to be hidden.
     */
    fun updatePcapButtonVisibility() {
        pcapButtonBinding?.root?.context?.let { context ->
            val isVisible = AppEntryPoints.appConfigStore(context).isPcapHidden
            // The flag is named for hiding, so it is inverted to get visibility.
            pcapButtonBinding?.root?.isVisible = !isVisible
        }
    }

    /**
     * Sets up the building/floor selector UI components.
     *
     * @param buildingFloorButtons Building floor buttons container
     * @param buildingFloorSelector Building/floor selector view
     * @param selectorContainer FrameLayout container for selector
     * @param clickInterceptor Click interceptor
     * @param buildingButtonPressed Callback for building button click
     * @param floorButtonPressed Callback for floor button click
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupBuildingFloorSelector(
        buildingFloorButtons: ListSectionBinding,
        buildingFloorSelector: BuildingFloorSelector,
        selectorContainer: FrameLayout,
        clickInterceptor: View,
        buildingButtonPressed: () -> Unit,
        floorButtonPressed: () -> Unit
    ) {
        this.buildingFloorSelector = buildingFloorSelector
        this.selectorContainer = selectorContainer
        this.clickInterceptor = clickInterceptor
        buildingFloorsAdapter = FloorCellAdapter()

        buildingFloorButtons.root.isVisible = true
        val theme = AppEntryPoints.colorManager(buildingFloorButtons.root.context)
        theme.tintButtonIcon(buildingFloorButtons.buildingButton, R.color.primary)
        theme.tintButtonIcon(buildingFloorButtons.floorButton, R.color.primary)
        buildingFloorButtons.buildingButton.setOnClickListener { buildingButtonPressed() }
        buildingFloorButtons.floorButton.setOnClickListener { floorButtonPressed() }

        buildingFloorSelector.recyclerView.adapter = buildingFloorsAdapter
        buildingFloorSelector.closeButton.setOnClickListener { onFloorSelectorClosed() }

        interceptorTouchSetup(clickInterceptor)
    }

    private fun interceptorTouchSetup(clickInterceptor: View) {
        // Every touch is consumed, so the views beneath get no input while the interceptor is
        // showing. Only ACTION_DOWN closes the selector, so one gesture closes it once.
        clickInterceptor.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onFloorSelectorClosed()
                }
            }
            true
        }
    }

    /**
     * Updates the Building/Floor adapter with new data.
     *
     * @param items Labels to show
     * @param initialSelection Initially selected floor index
     * @param onItemClick Callback for when a floor is clicked
     */
    fun setBuildingFloors(
        items: List<String>,
        initialSelection: Int,
        onItemClick: (Int) -> Unit
    ) {
        buildingFloorsAdapter.apply {
            labels = items
            selectedPosition = initialSelection
            this.onItemClick = onItemClick
            // The whole label list is replaced, so a full refresh is used rather than item-level
            // updates.
            notifyDataSetChanged()
        }
    }

    /**
     * Shows the floor selector with a circular reveal animation.
     * Only shows if the card is not already visible.
     */
    fun showSelectorWithReveal() {
        // A null selector or card gives null, not false, so nothing is shown until
        // setupBuildingFloorSelector has run.
        if (buildingFloorSelector?.card?.isVisible == false) {
            clickInterceptor?.isVisible = true
            selectorContainer?.let {
                val animator = ViewAnimationUtils.createCircularReveal(
                    it, it.width, 0, 0f, hypot(it.height.toDouble(), it.width.toDouble()).toFloat()
                )
                // The card is made visible before the animator starts so the reveal has something
                // to draw.
                buildingFloorSelector?.card?.isVisible = true
                animator.start()
            }
        }
    }
}
