/*
 * Shows care places on a map with a filter bar and a draggable list panel, all fed by
 * CareNearYouMapViewModel through LiveData observers registered in onViewCreated. The map is not
 * built here: LatLngZoomObserver creates it on the first camera value and passes
 * markerSelectListener, so marker taps flow back into the view model's selection. Window insets
 * are stored in the two offset fields and applied on a later frame through a posted runnable.
 * Marker icons are rebuilt from the PlaceMarkerData kept on each marker's tag, using group icons
 * cached in careGroupById.
 */
package app.care.map

import app.di.DeferredActionRunnable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.carelist.CareListAdapter
import ui.color.ColorManager
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon
import com.prinelio.client.data.model.local.place.LatLngZoom
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.FragmentCareNearYouMapBinding
import app.navigation.NavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import com.prinelio.client.data.model.db.dashboard.CareGroup
import app.map.marker.MapMarkerInnerIcon
import app.map.marker.PlaceType
import utils.Extensions
import com.google.android.gms.maps.model.Marker
import app.observers.PlacePanelObserver
import app.observers.PresenterDataObserver
import app.observers.ScreenDataObserver
import app.observers.SettingsPanelObserver
import recyclerutils.disableItemAnimator
import sheet.setupBottomSheet
import layout.LayoutUtils
import viewutils.setupList

@AndroidEntryPoint
class CareNearYouMapFragment :
    CareMapFragment() {
    /**
     * Casts the given component to CareMapFragmentInjector; a component of any other type throws
     * ClassCastException.
     */
    override fun inject(component: Any) = (component as CareMapFragmentInjector).injectDirectionsHost(this)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: CareNearYouMapViewModel by viewModels()
    /**
     * Reading placeListPanelBehavior before this is assigned throws NullPointerException through
     * the !! in its getter.
     */
    var listPanelBehavior: AnchorSheetBehavior<ConstraintLayout>? = null
    /** The list panel's behavior; set in onViewCreated. */
    val placeListPanelBehavior: AnchorSheetBehavior<ConstraintLayout> get() = listPanelBehavior!!
    /**
     * Hold the top and bottom values from the latest insets callback; both stay 0 until the first
     * callback arrives.
     */
    var panelOffsetTop = 0
    var panelOffsetBottom = 0

    @Inject
    lateinit var colorManager: ColorManager

    /**
     * Lazy fragment properties, so each adapter is built on first use and kept for the fragment
     * instance, across view recreation.
     */
    val filterAdapter by lazy {
        FilterAdapter(SiteSelectionToggle(this))
    }
    val resultsAdapter by lazy {
        CareListAdapter(onPlaceClick = MapPositionListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageExitTransition(view)

        collectViewModel(viewModel)

        val panelRoot: View = binding.placeListPanel.root
        // Both casts fail fast with IllegalArgumentException unless the panel sits directly in a
        // CoordinatorLayout whose behavior is an AnchorSheetBehavior; the generic type argument is
        // not checked at runtime.
        val params = panelRoot.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        listPanelBehavior = params.behavior as? AnchorSheetBehavior<ConstraintLayout>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        LayoutUtils.doOnApplyWindowInsets(view) { top, bottom, _ ->
            panelOffsetTop = top
            panelOffsetBottom = bottom
            val fragmentBinding = binding
            // Posting runs the work after the current layout pass, and the binding is captured in
            // a local so the runnable holds this view's binding.
            fragmentBinding.root.post(DeferredActionRunnable(fragmentBinding, this, 1))
        }
        placePanelFragment?.loadPlaceDetails()

        viewModel.careCard.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        colorManager.tintView(binding.filterBar, R.color.physician_search_landing_bg)
        binding.filterBar.setHasFixedSize(true)
        binding.filterBar.adapter = filterAdapter

        binding.filterBar.isVisible = true
        viewModel.careFilters.observe(viewLifecycleOwner, ScreenDataObserver(this, 2))

        // The containsKey check keeps a missing key as null instead of getFloat's default 0, so
        // the view model's zoom is used when nothing was saved.
        val mapZoom: Float? = savedInstanceState?.takeIf { it.containsKey("mapZoom") }?.getFloat("mapZoom")
        viewModel.latLngZoom.observe(viewLifecycleOwner, LatLngZoomObserver(this, mapZoom))
        val panelBinding = binding.placeListPanel
        panelBinding.resultsList.setupList()
        panelBinding.resultsList.disableItemAnimator()
        panelBinding.resultsList.adapter = resultsAdapter

        binding.placeListPanel.setupBottomSheet(
            SearchPanelStateListener(binding.placeListPanel, this),
            SearchPanelPaddingUpdater(this, binding.placeListPanel)
        )

        (binding.placeListPanel.panelContent as LinearLayout).viewTreeObserver.addOnGlobalLayoutListener(PanelLayoutListener(this))
        viewModel.placeList.observe(viewLifecycleOwner, PresenterDataObserver(this, 2))
        viewModel.isLoading.observe(viewLifecycleOwner, SettingsPanelObserver(this, 1))
        viewModel.selectedPlace.observe(viewLifecycleOwner, PlacePanelObserver(this, 1))

        // Both flags flip only after awaitActivityReady returns; if the fragment is destroyed
        // first, lifecycleScope cancels the coroutine and they stay unset.
        lifecycleScope.launch {
            awaitActivityReady()
            viewReady = true
            viewModel.mapReady = true
        }
    }

    /**
     * Consulted only for markers with exactly one group; a missing key or a null value both give a
     * null inner icon.
     */
    val careGroupById = mutableMapOf<Int, MapMarkerInnerIcon?>()

    var markersByLatLng = mapOf<LatLng, Marker>()

    // Selects the places behind the tapped marker; a null marker clears the selection
    val markerSelectListener: ((Marker?) -> Unit) = { marker ->
        with(viewModel) {
            val latLng = marker?.position
            if (latLng == null) isLoading.value = selectedMarker == null
            // Tapping the position that is already selected does nothing, as does a null marker
            // when nothing is selected.
            if (selectedMarker?.latLng != latLng) {
                // Matches marker data by exact position; no match makes the new selection null.
                val markerData = markers.value?.find { it.latLng == latLng }
                selectedMarker =
                    markerData?.let {
                        CareNearYouMapViewModel.SelectedMarker(
                            markerData.latLng,
                            markerData.visiblePlaces.map { it.placeId }.toSet()
                        )
                    }
                // A marker covering several places recentres with a null zoom, clears the
                // single-place info and fetches info for the group in the view-model scope; e.g. 3
                // visible places take this branch, 1 selects that place, and 0 or no marker pass
                // null ids and clear the selection.
                if (markerData != null && markerData.visiblePlaces.size > 1) {
                    selectedPlaceInfo = null
                    latLngZoom.value = LatLngZoom(markerData.latLng, null)
                    viewModelScope.launch {
                        fetchSelectedPlaceInfo()
                    }
                } else {
                    val place = markerData?.visiblePlaces?.singleOrNull()
                    selectPlace(place?.careGroupId, place?.placeId, false)
                }
            }
        }
    }

    /**
     * Loads [group]'s icon for the markers that show only that group.
     */
    suspend fun loadGroupIcon(group: CareGroup) = coroutineScope {
        GroupIconLoader(group, this@CareNearYouMapFragment).load(this)
    }

    /**
     * Builds new lists from placeData when constructed, so later edits to placeData's lists do not
     * show until a new instance is made.
     */
    inner class PlaceMarkerData(placeData: CareNearYouMapViewModel.MarkerData) {
        val careGroupIds: List<Int> = placeData.visiblePlaces.map { it.careGroupId }
        /**
         * Drops null wait times and merges duplicates; waits 10, null and 10 give {10}.
         */
        val waitMins: Set<Int> = placeData.visiblePlaces.mapNotNull { it.waitMins }.toSet()
        val showWaitTimes: Boolean = placeData.selected

        fun buildMarkerIcon(): GoogleMapMarkerIcon =
            mapMarkerManager.get().createIcon(
                PlaceType.SITE,
                careGroupIds.singleOrNull()?.let { careGroupById[it] },
                showWaitTimes,
                careGroupIds.size,
                waitMins
            )
    }

    fun Marker.setMarkerIcon() {
        (this.tag as? PlaceMarkerData)?.let { data ->
            Extensions.updateMarkerIcon(this, data.buildMarkerIcon())
        }
    }

    override fun onDestroyView() {
        // The back callback is removed before the view is torn down; onResume adds it again.
        disableBackCallback()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        addBackPressCallback {
            // Back first clears a place chosen without a marker selection, and otherwise emits a
            // BackEvent; returning true marks the press handled.
            if (!viewModel.hasSelectedMarker && viewModel.selectedPlaceInfo != null) {
                viewModel.selectPlace(null, null, false)
            } else {
                viewModel.navigationEvents.value = NavigationEvent.BackEvent()
            }
            true
        }
    }

    /** The list panel's half-expanded anchor moved: the map padding follows it. */
    fun onPanelAnchorChanged() = updatePadding()

    override val screenName = "CareNearYou"

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the zoom only when the map and its camera exist; otherwise the key stays absent
        // and restoring falls back to the view model's zoom.
        mapFragment?.map?.cameraPosition?.zoom?.let { outState.putFloat("mapZoom", it) }
    }
}
