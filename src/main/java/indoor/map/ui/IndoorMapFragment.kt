/*
 * Hosts the indoor map screen: it relays map events between an IndoorMapCoordinator and
 * IndoorMapPresenter, and drives the floor selector, bottom panels and level dialog. setupViews
 * reads one-shot flags from the arguments and wires the buttons. Once the fragment has started, it
 * inflates the map container and calls initIndoorMap, passing this fragment as listener. Map
 * callbacks then come back through the listener methods, and most are forwarded unchanged to the
 * coordinator or the presenter. The coordinator's placeId and the selected building and floor are
 * shared state: the click and selection handlers write them, and saveState and
 * setFloorPickerEnabled read them.
 */
package indoor.map.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.places.map.indoor.IndoorMapPresenter
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import com.prinelio.ips.GZMLocation
import com.jhu.findmyway2.R
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import analytics.ImageLoading.ImageLoader
import o7.ViewDranoNiaDialogBinding
import app.indoor.map.IndoorMapCoordinator
import app.indoor.map.IndoorMapListener
import logging.Logger

/**
 * Each instance builds its own coordinator unless one is passed in, and all map-fragment access
 * below goes through its indoorMapFragment, which may be null.
 */
class IndoorMapFragment(
    val indoorFragmentHelper: IndoorMapCoordinator = IndoorMapCoordinator(0, true)
) : ColorSaveContinuation(), IndoorMapListener, IndoorMapView {
    /**
     * The component is cast to IndoorMapFragmentInjector, so passing any other type throws
     * ClassCastException.
     */
    override fun inject(component: Any) = (component as IndoorMapFragmentInjector).injectIndoorMap(this)


    override val screenName: String
        get() = "IndoorMap"

    /**
     * Being lateinit, this must be injected before attachPresenter, setupViews or any map callback
     * touches it, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapPresenter: IndoorMapPresenter

    /** The map presenter, which loads the user's location for the find-me button. */
    val locationPresenter: IndoorMapPresenter get() = mapPresenter

    /** Whether the last position update was asked for by the user. */
    var userInitiatedUpdatePosition = false

    // Building and floor the user selected
    private var selectedBuilding: Building? = null
    /**
     * Only showFloorPlan writes these two, and saveState reads them; while null, the matching
     * "buildingId" or "floorId" key is simply not written.
     */
    private var selectedFloor: Floor? = null

    /**
     * Set only by onMapDestroyed. Once true, handleBackPress returns false before any panel or
     * search handling, so no later back press is consumed by this fragment.
     */
    private var exitRequested = false

    /**
     * The three flags are filled from the arguments in setupViews; launchParking is cleared in
     * onMapLoadRequested and startNavigation in setFloorPickerEnabled.
     */
    private var launchParking = false
    private var continueToNorbeVik = false
    private var startNavigation = false

    /**
     * launchParking is a one-shot flag from the arguments. It is cleared after the first load so
     * later reloads don't show the parking spot again. The navigator starts before the spot is
     * shown, and only when continueToNorbeVik was also passed.
     */
    override fun onMapLoadRequested() {
        mapPresenter.refreshCenterOnUser()
        mapPresenter.refreshMap()
        if (launchParking) {
            if (continueToNorbeVik) {
                mapPresenter.indoorNavigator.start()
            }
            mapPresenter.showParkingSpot()
            launchParking = false
        }
    }

    override fun onMapDestroyed() {
        // The flag is set before the back press is dispatched, so if that press reaches
        // handleBackPress it is passed through instead of being consumed.
        exitRequested = true
        activity?.onBackPressed()
    }

    override fun onMapResumed() {
        // do nothing
    }

    override fun onMapPaused() {
        // do nothing
    }

    override fun onIndoorClick(mapClick: IndoorMapClick) {
        mapPresenter.onMapClick(mapClick)
    }

    override fun clearFloorPlan() {
        mapPresenter.markerLocation = null
        // markerLocation is cleared in every case, but deselectPoi is only called on a map that
        // reports it is initialized.
        indoorFragmentHelper.indoorMapFragment?.let { indoorMapFragment ->
            if (indoorMapFragment.isMapInitialized) {
                Logger.debug("deselectPoi")
                indoorMapFragment.mapView?.deselectPoi()
            }
        }
    }

    /**
     * Only the first place gets a label and camera focus, while every place becomes a marker. With
     * three places, one label is added for the first and three markers are set. An empty list, or
     * a first place without mapLocation, still replaces the markers and leaves centerOnUser
     * untouched.
     */
    override fun focusPlaces(places: List<Place>, animated: Boolean) {
        places.firstOrNull()?.let { place ->
            place.mapLocation?.let { mapLocation ->
                mapPresenter.centerOnUser = false
                mapPresenter.view?.onLabelAdded(
                    mapLocation.mapBuildingId,
                    mapLocation.mapFloorId,
                    mapLocation.mapKey
                )
            }
        }
        indoorFragmentHelper.indoorMapFragment?.setIndoorMarkers(places)
    }

    override fun showFloorPlan(mapSite: Site, building: Building?, floor: Floor?) {
        getMapSearchPresenterInternal().also { presenter ->
            getPlaceSearchFragmentInternal().also {
                // hasSavedState is read and cleared before selectPlace, so only the first call
                // after a restore passes true as createFilterFlow; later calls pass false.
                val createFilterFlow = it.hasSavedState
                it.hasSavedState = false
                presenter.selectPlace(mapSite, createFilterFlow)
            }
        }
        selectedBuilding = building
        selectedFloor = floor
        // Only the site label is updated here; building and floor are just kept for saveState.
        bindingInternal?.siteFilterButton?.setLabel(mapSite.displayName)
    }

    override fun attachPresenter(savedInstanceState: Bundle?) {
        super.attachPresenter(savedInstanceState)
        mapPresenter.attachView(this)
    }

    override fun onLocationUpdated(location: GZMLocation) {
        mapPresenter.onLocationUpdate(location)
    }

    override fun showPoiDetail(site: Site, parkingPoi: Poi, displayName: String) {
        (activity as? BaseActivity)?.openSiteDetail(site, parkingPoi, displayName)
    }

    override fun showSelectedFloor(siteId: Int) {
        // The site id travels under the "extraSiteId" extra that LevelParkingActivity is expected
        // to read.
        startActivity(Intent(context, LevelParkingActivity::class.java).also {
            it.putExtra("extraSiteId", siteId)
        })
    }

    override fun showFloorPicker(
        floorNames: List<String>,
        selectedIndex: Int,
        onSelected: (Int) -> Unit
    ) {

        // On a pick, the selector is closed and the current POI selection dropped before
        // onSelected runs, and the search is cleared last, after the new floor is applied.
        val onItemClickAction: (Int) -> Unit = {
            hasSavedState = false

            onFloorSelectorClosed()
            clearFloorPlan()
            onSelected.invoke(it)
            getMapSearchPresenterInternal().clearSearch()
        }

        indoorFragmentHelper.setBuildingFloors(floorNames, selectedIndex, onItemClickAction)

        // Collapse the panel that is currently shown
        bindingInternal?.let { binding ->
            val parent: View? = when {
                binding.explorePanel.isVisible -> binding.explorePanel
                binding.placePanelContainer.isVisible -> binding.placePanelContainer
                binding.placeGroupPanel.root.isVisible -> binding.placeGroupPanel.root
                binding.searchResultsPanel.root.isVisible -> binding.searchResultsPanel.root
                else -> null
            }

            parent?.let {
                // Either cast failing throws IllegalArgumentException, so every panel listed above
                // must sit directly in a CoordinatorLayout with an AnchorSheetBehavior.
                val layoutParams = parent.layoutParams as? CoordinatorLayout.LayoutParams
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

                val params = layoutParams.behavior

                val behavior: AnchorSheetBehavior<*> = if (params is AnchorSheetBehavior<*>) {
                    params
                } else {
                    throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                }

                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                // A negative peek height adds nothing. With peekHeight 120 and a margin of 24
                // pixels, the bottom padding becomes 144; with -1 it becomes 24.
                val peekHeight = behavior.peekHeight.coerceAtLeast(0)
                val selectorMargin = resources.getDimensionPixelSize(
                    R.dimen
                        .building_floor_selector_margin_bottom
                )

                // Keep the selector above the collapsed panel
                binding.buildingFloorSelectorContainer?.setPadding(
                    binding.buildingFloorSelectorContainer.paddingLeft,
                    binding.buildingFloorSelectorContainer.paddingTop,
                    binding.buildingFloorSelectorContainer.paddingRight,
                    peekHeight + selectorMargin
                )
            }
        }
        indoorFragmentHelper.showSelectorWithReveal()
    }

    override fun onFloorSelectorClosed() = indoorFragmentHelper.onFloorSelectorClosed()

    override fun dismissFloorPicker() {
        getMapSearchPresenterInternal().loadExploreSections()
    }

    /**
     * A new dialog is built on every call, and nothing is shown while the fragment has no context.
     */
    override fun showTitle(levelName: String, imageUrl: String?) {
        context?.let {
            val dialog = Dialog(it, R.style.DialogTheme)
            ViewDranoNiaDialogBinding.inflate(LayoutInflater.from(it), null, false).apply {
                dialog.setContentView(root)

                getColorManagerInternal().tintTextView(titleText, R.color.primary)
                // The string resource is used as a format pattern with levelName as its only
                // argument.
                titleText.text = getString(R.string.currently_in_level).format(levelName)

                ImageLoader.loadImage(
                    levelImage,
                    imageUrl,
                    R.drawable.ic_place_placeholder_header
                )
                getColorManagerInternal().tintView(dismissButton, R.color.primary)
                dismissButton.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }

    override fun stopSearch() {
        super.stopSearch()
        // Explore sections are reloaded after the base class ends the search, as
        // dismissFloorPicker also does.
        getMapSearchPresenterInternal().loadExploreSections()
    }

    /**
     * This and the label, marker, visibility, position, camera, site and loading callbacks below
     * pass their arguments to the coordinator unchanged.
     */
    override fun onLabelAdded(buildingIndex: Int, floorIndex: Int, mapKey: String) =
        indoorFragmentHelper.onLabelAdded(buildingIndex, floorIndex, mapKey)

    override fun onLabelRemoved(buildingIndex: Int, floorIndex: Int, mapKey: String) =
        indoorFragmentHelper.onLabelRemoved(buildingIndex, floorIndex, mapKey)

    override fun onMarkerUpdated(
        buildingIndex: Int,
        floorIndex: Int,
        markerType: Int
    ) = indoorFragmentHelper.onMarkerUpdated(buildingIndex, floorIndex, markerType)

    override fun onItemVisibilityChanged(buildingIndex: Int, floorIndex: Int, isVisible: Boolean) =
        indoorFragmentHelper.onItemVisibilityChanged(buildingIndex, floorIndex, isVisible)

    override fun onMapPositionChanged(x: Int, y: Int, scale: Float, rotation: Float) =
        indoorFragmentHelper.onMapPositionChanged(x, y, scale, rotation)

    override fun onCameraAnimated(
        sourcePinX: Int,
        sourcePinY: Int,
        sourcePinScale: Float,
        targetOverlayAlpha: Float,
        focusCameraAtPoint: Boolean,
        reportCameraMoved: Boolean
    ) = indoorFragmentHelper.onCameraAnimated(
        sourcePinX,
        sourcePinY,
        sourcePinScale,
        targetOverlayAlpha,
        focusCameraAtPoint,
        reportCameraMoved
    )

    override fun onSiteSelected(site: Site) = indoorFragmentHelper.onSiteSelected(site)

    override fun onMapMoved() {
        // Any reported map move turns off following the user, as focusPlaces does for a focused
        // place.
        mapPresenter.centerOnUser = false
    }

    override fun onFloorVisibilityChanged(buildingIndex: Int, floorIndex: Int, isVisible: Boolean) =
        indoorFragmentHelper.onFloorVisibilityChanged(buildingIndex, floorIndex, isVisible)

    override fun onLoadingChanged(isLoading: Boolean) =
        indoorFragmentHelper.onLoadingChanged(isLoading)

    override fun showDranoNiaBuilding(i: Int, i2: Int, i3: Int) {
        // The three values are handed on in the same order to the presenter's onMapLoaded.
        mapPresenter.onMapLoaded(i, i2, i3)
    }

    override fun SearchToolbar.collapseToolbar() = showUpButton()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)

        // A fresh start, with no saved state, begins with showingPlaceDetailResult false.
        showingPlaceDetailResult = savedInstanceState?.getBoolean("showingPlaceDetailResult") ?: false

        arguments?.let {
            launchParking = it.getBoolean("launchParking", false)
            continueToNorbeVik = it.getBoolean("continueToNorbeVik", false)
            startNavigation = it.getBoolean("startNavigation")
        }

        bindingInternal?.let { binding ->
            lifecycleScope.run {
                // The container is inflated without attaching (false) and then added by hand.
                // initIndoorMap runs only after it is in binding.mapContainer and the fragment has started.
                launchWhenStarted {
                    // Inflated with attachToRoot false so the view can be added by hand before
                    // initIndoorMap runs.
                    val indoorMapFragmentContainer = layoutInflater.inflate(
                        R.layout.view_indoor_map,
                        binding.mapContainer,
                        false
                    )
                    binding.mapContainer.addView(indoorMapFragmentContainer)

                    // setup the indoor map fragment
                    indoorFragmentHelper.initIndoorMap(
                        savedInstanceState, arguments,
                        mapPresenter, childFragmentManager, this@IndoorMapFragment
                    )
                }
            }

            // setup the PCAP button
            indoorFragmentHelper.setupPcapButton(binding.pcapButton, parentFragmentManager)

            // Show the explore panel unless the place panel is shown
            if (!binding.placePanelContainer.isVisible) {
                // The explore panel is only forced visible; if the place panel is showing, neither
                // is changed.
                binding.explorePanel.isVisible = true
            }

            // setup map buttons
            binding.indoorControls.backToOutdoorButton.setOnClickListener {
                // With no activity callback set, this button does nothing.
                activityCallback?.onBackClicked()
            }

            binding.myLocationButton.setOnClickListener {
                mapPresenter.toggleLocation()
            }

            // setup the floor selection
            indoorFragmentHelper.setupBuildingFloorSelector(
                binding.buildingFloorButtons,
                binding.buildingFloorSelector,
                binding.buildingFloorSelectorContainer,
                binding.clickInterceptor,
                {
                    // The building and floor buttons only notify the presenter; opening the picker
                    // happens when the presenter calls showFloorPicker.
                    mapPresenter.onBuildingButtonPressed()
                },
                {
                    mapPresenter.onFloorButtonPressed()
                })

        }

        // Runs even when the binding is null.
        getMapSearchPresenterInternal().updateSearchHeader()
    }

    override fun onResume() {
        super.onResume()

        // Each onResume launches a new coroutine that waits for the RESUMED state before updating
        // the PCAP button and resuming the map view.
        lifecycleScope.launchWhenResumed {
            indoorFragmentHelper.updatePcapButtonVisibility()
            indoorFragmentHelper.indoorMapFragment?.resumeMapView(true)
        }
    }

    override fun onPause() {
        // The map view is paused before the base class pauses, reversing the order used in
        // onResume.
        indoorFragmentHelper.indoorMapFragment?.pauseMapView(true)
        super.onPause()
    }

    override fun saveState(outState: Bundle) {
        // Each id is written only when present, and the base class saves its own state afterwards.
        indoorFragmentHelper.placeId?.let { outState.putInt("currentPlaceId", it) }
        selectedBuilding?.let { outState.putInt("buildingId", it.id) }
        selectedFloor?.let { outState.putInt("floorId", it.id) }
        super.saveState(outState)
    }

    override fun handleBackPress(): Boolean {
        if (exitRequested)
            return false
        // Back handling goes in order: the exit flag, then the base class, then closing a place
        // panel that was not opened as a detail result. Only when none of these applies is
        // selectedIndex reset to -1 and the press passed on.
        if (super.handleBackPress())
            return true
        if (bindingInternal?.placePanelContainer?.isVisible == true && !showingPlaceDetailResult) {
            clearFloorPlan()
            clearResults()
            setListVisible(false)
            return true
        }
        getMapSearchPresenterInternal().placeSearchOrchestrator.selectedIndex = -1
        return false
    }

    override fun onPlaceClicked(place: Place) {
        // placeId is stored before showPlace so saveState and setFloorPickerEnabled see the
        // clicked place.
        indoorFragmentHelper.placeId = place.id
        showPlace(place, true)
    }

    override fun onFloorSelected(placeId: Int?) {
        indoorFragmentHelper.placeId = placeId
        // Choosing a floor means the panel no longer shows the place detail the screen was opened
        // with, so back will close it again.
        showingPlaceDetailResult = false
    }

    override fun showPlaceDetail(place: Place) {
        mapPresenter.updateIndoorSelection(place)
    }

    override fun updateLevel(level: Int, animated: Boolean) {
        indoorFragmentHelper.indoorMapFragment?.setMapPadding(level, animated)
    }

    override fun setBuildingButtonVisible(isVisible: Boolean) {
        // The divider is shown only when both buttons are visible. Hiding the building button
        // while the floor button shows hides the divider as well.
        bindingInternal?.buildingFloorButtons?.let {
            it.buildingButton.isVisible = isVisible
            it.divider.isVisible = isVisible && it.floorButton.isVisible
        }
    }

    override fun setFloorButtonVisible(isVisible: Boolean) {
        bindingInternal?.buildingFloorButtons?.let {
            it.floorButton.isVisible = isVisible
            it.divider.isVisible = isVisible && it.buildingButton.isVisible
        }
    }

    override fun setFloorPickerEnabled(isEnabled: Boolean) {
        indoorFragmentHelper.placeId?.let {
            // getInt returns 0 when "placeId" is missing, so a coordinator placeId of 0 also
            // counts as the opened place.
            if (it == arguments?.getInt("placeId")) {
                showingPlaceDetailResult = true
            }
        }
        // An "expandPanel" argument decides the list visibility; otherwise the list is shown only
        // while the picker is disabled. For example, isEnabled true with no such key hides the
        // list.
        setListVisible(arguments?.run {
            when {
                containsKey("expandPanel") -> getBoolean("expandPanel")
                else -> !isEnabled
            }
        } ?: !isEnabled)
        if (startNavigation) {
            // Navigation starts at most once, and the flag is cleared even when placeId is null
            // and nothing starts.
            indoorFragmentHelper.placeId?.let { getMapSearchPresenterInternal().startNavigation(it) }
            startNavigation = false
        }
    }

    override fun setFilterVisible(isVisible: Boolean) {
        // Indoor markers are cleared by passing null, whatever isVisible is.
        indoorFragmentHelper.indoorMapFragment?.setIndoorMarkers(null)
    }

    override fun setFloorIndicator(buildingMapId: Int) {
        context?.let {
            // Skipped while the fragment has no context.
            getFloorIndicatorInternal().setFloorIndicator(it, buildingMapId)
        }
    }

    override fun setFloorSelectorVisible(isVisible: Boolean) {
        bindingInternal?.indoorControls?.backToOutdoorButton?.isVisible = isVisible
    }

    override fun setLocationVisible(isVisible: Boolean) {
        bindingInternal?.myLocationButton?.isVisible = isVisible
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
