/*
 * Shows physician search on a map of clustered practice-location markers, with a bottom sheet that
 * lists results, a search toolbar, filter and sort buttons, and a list of recent physicians. The
 * class is the view side of MiviTorPresenter: typed text, marker and cluster taps, filter and sort
 * choices go to the presenter, which calls back the SearchResultsView methods to show results, map
 * items, recents, loading or error states. Inset measurements stored in sheetHeight, bottomHeight
 * and panelOffset drive the panel's peek and half-expanded heights, which in turn set the map's
 * bottom padding. onCreate attaches the presenter and waits for the camera position, onViewCreated
 * builds the map helper on the first load only, and filters load once the map exists and the
 * fragment is resumed.
 */
package app.mivitor

import formatting.DistanceFormatter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.data.model.local.physician.MiviTorResult
import com.prinelio.client.data.model.local.physician.RecentPhysician
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.providers.search.MiviTorPresenter
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.util.extensions.clearOnDestroy
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jhu.findmyway2.R
import app.map.marker.MarkerIconFactory
import app.map.marker.PlaceType
import javax.inject.Inject
import app.sheet.bindBottomSheet
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import com.google.maps.android.clustering.Cluster
import app.view.FragmentPhysiciansSearchBinding
import analytics.AnalyticsManager
import ui.color.ColorManager
import og.RecyclerViewUtils
import layout.LayoutUtils
import physician.ui.MiviTorAdapter
import physician.ui.RecentPhysiciansAdapter
import app.map.ClusterItem
import app.map.ClusterMapFragment
import app.async.ResultCallbacks
import app.navigation.BaseFragment
import deeplink.DeepLinkHandler
import logging.Logger
import ui.sort.SortSheetFragment

class MiviTorFragment : BaseSearchFragment(), SearchResultsView {
    companion object {
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(MiviTorFragment::binding)
    }

    /**
     * Assigned in onCreateView; every handler and presenter callback below reads it, so they are
     * meant to run only while a view exists.
     */
    var binding: FragmentPhysiciansSearchBinding by clearOnDestroy()

    /**
     * Stays true until the first onResume, so the map helper, the automatic keyboard and the
     * initial map zoom are set up once, and a rebuilt view reuses the same map helper.
     */
    private var isFirstLoad: Boolean = true
    /**
     * True only between onResume and onPause; typed text and the map-ready coroutine check it
     * before going to the presenter.
     */
    private var isResumed: Boolean = false
    /**
     * Last query typed while resumed; saved in onSaveInstanceState and preferred over the
     * "searchQuery" argument when the view is rebuilt.
     */
    private var searchTerm: String? = null
    /**
     * Set true when recents are shown and false when results are shown, so each open and close
     * analytics event fires once per switch; it is also saved and read back as the open-keyboard
     * flag.
     */
    private var keyboardOpen = false

    @Inject lateinit var colorManager: ColorManager
    @Inject lateinit var mapMarkerManager: MarkerIconFactory
    @Inject lateinit var actionHandler: DeepLinkHandler
    @Inject lateinit var searchPresenter: MiviTorPresenter

    /**
     * Created only in onViewCreated on the first load, so onStart, onResume and the view callbacks
     * rely on onViewCreated having run once.
     */
    lateinit var mapHelper: ClusterMapFragment<ExtendedPracticeLocation>

    /** Listener sets the location selected on the map */
    private val locationSelectedHandler: (ClusterItem<ExtendedPracticeLocation>?) -> Unit = { item ->
        val location = item?.data
        searchPresenter.selectedLocation = location?.practiceLocation

        val resultsPanel = binding.searchResultsPanel
        if (location != null) {
            // A non-null item puts that one location's name, distance and travel icon in the panel
            // header and asks the presenter to list only its physicians, tagged "location" with
            // its coordinates and id.
            resultsPanel.locationName.text = location.name
            // A null distanceFeet leaves the text null rather than showing a formatted value.
            resultsPanel.distanceText.text =
                location.distanceFeet?.let { DistanceFormatter.format(it, resultsPanel.root.context) }
            // The travel icon goes in the start slot only; the other three slots are cleared.
            resultsPanel.distanceText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(resultsPanel.root.context, location.travelIcon),
                null,
                null,
                null
            )
            resultsPanel.distanceText.isVisible = true
            searchPresenter.showSelectedLocations(
                listOf(location),
                SearchListSource("location", location.displayCoordinates, location.practiceLocation.id.toString())
            )
        } else {
            // Deselecting (back press, animateCameraTo) clears the selected location above and
            // asks the presenter to show the full sorted list again.
            searchPresenter.sortAndShow(true)
        }
    }

    /** Listener shows the locations of a tapped marker cluster in the panel. */
    private val clusterClickHandler: (Cluster<ClusterItem<ExtendedPracticeLocation>>) -> Unit = {

        searchPresenter.selectedLocation = null
        val resultsPanel = binding.searchResultsPanel
        resultsPanel.locationName.text =
            getString(R.string.provider_cluster_count, it.items.sumOf { item -> item.getSize() })
        resultsPanel.distanceText.text = null
        resultsPanel.distanceText.isGone = true

        searchPresenter.showSelectedLocations(it.items.map { it.data }, SearchListSource("cluster", it.position))
    }

    /**
     * The item is cast to RecentPhysician, so any other type throws; the query is cleared before
     * the selection is reported and the physician is opened by id from the tapped view.
     */
    private val recentClickHandler: (View, Int, Any) -> Unit = { v, i, item -> item as RecentPhysician

        binding.searchToolbar.clearQuery()
        searchPresenter.selectRecentPhysician(i, item.physician)
        actionHandler.openTorbeTec(
            v.context,
            item.id,
            v
        )
    }

    /**
     * Same flow as recentClickHandler for a result row, but the toolbar query is kept.
     */
    private val physicianClickHandler: (View, Int, Physician) -> Unit = { v, i, item ->

        searchPresenter.selectPhysician(i, item)
        actionHandler.openTorbeTec(
            v.context,
            item.id,
            v
        )
    }

    /**
     * Only afterTextChanged forwards input; the other two callbacks log or do nothing.
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            // beforeTextChanged gets the count replaced at start and the count inserted: typing
            // one character into an empty field gives start 0, after 1. Inserting one character at
            // the front of existing text matches as well.
            if (start == 0 && after == 1) {
                Logger.debug("Initial search attempt")
            }
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(text: Editable) {
            Logger.debug("Search input: $text")
            // Edits outside the resumed window, such as text restored while the view is rebuilt,
            // are logged but neither stored nor sent to the presenter.
            if (!isResumed) return
            val query = text.toString()
            searchTerm = query
            // Every change goes to the presenter, an empty string included.
            searchPresenter.onSearchInput(query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before any view exists, so the presenter holds this view from creation onward.
        searchPresenter.attachView(this)
        // Blocks the main thread until the camera position is loaded, so it is ready before the
        // map coroutine calls zoomToInitialLocation.
        runBlocking { searchPresenter.loadCameraPosition() }
    }

    /**
     * Kept across view recreation and reused in onViewCreated, so results survive a rebuilt view.
     */
    private var searchResultsAdapter: MiviTorAdapter? = null
    /**
     * One instance, so the same object can be added to and removed from a tree observer.
     */
    private val keyboardVisibilityListener = KeyboardVisibilityListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; binding is assigned before the root is
        // returned.
        return FragmentPhysiciansSearchBinding.inflate(inflater, container, false).also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Saved state wins over the fragment argument; if both are missing the toolbar starts
        // empty.
        searchTerm = savedInstanceState?.getString("searchTerm") ?: arguments?.getString("searchQuery")

        // Must be set before the insets callbacks below run, because updatePanelPeek and
        // updateMapPadding read it.
        panelBehavior = AnchorSheetBehavior.from(binding.searchResultsPanel.root)

        // Inside MainActivity the panel container's insets give sheetHeight and bottomHeight and
        // the peek is set once now. Elsewhere the whole view's insets also pad both lists and set
        // panelOffset, which updatePanelPeek adds to the header height, so the peek is recomputed
        // on each insets pass.
        val isTabScreen = activity is MainActivity
        if (isTabScreen) {

            LayoutUtils.applyPadding(view)

            LayoutUtils.doOnApplyWindowInsets(binding.searchPanelContainer) { height, _, bottomInsets ->
                sheetHeight = height
                bottomHeight = bottomInsets
                updateMapPadding()
            }

            updatePanelPeek()
        } else {

            LayoutUtils.doOnApplyWindowInsets(view) { height, bottom, insets ->
                sheetHeight = height
                binding.recentsLayout.recentsList
                    .updatePadding(top = binding.recentsLayout.recentsList.paddingTop, bottom = bottom)
                binding.searchResultsPanel.resultsList
                    .updatePadding(bottom = bottom)
                panelOffset = bottom // Cache padding value
                bottomHeight = insets
                updateMapPadding()
                updatePanelPeek()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // From API 30 an insets animation callback follows keyboard motion; older versions
            // rely on postPanelUpdate instead.
            binding.root.setWindowInsetsAnimationCallback(SearchPanelInsetsCallback(this))
        }

        binding.searchResultsPanel.searchResultsPanelHeader.viewTreeObserver.addOnGlobalLayoutListener(
            keyboardVisibilityListener
        )

        if (isFirstLoad) {
            // Built only on the first load; the cluster callback may receive null, which is
            // dropped before clusterClickHandler runs.
            mapHelper = ClusterMapFragment(
                binding.root.context,
                this.childFragmentManager,
                PlaceType.PRACTICE,
                mapMarkerManager,
                locationSelectedHandler,
                { it?.let(clusterClickHandler) }
            )
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            binding.root.isFocusableInTouchMode = true
        }

        // The saved keyboardOpen flag wins over the "openKeyboard" argument; a null result is not
        // true, so no keyboard opens.
        val openKeyboard = savedInstanceState?.getBoolean("keyboardOpen") ?: arguments?.getBoolean("openKeyboard")

        binding.searchToolbar.run {

            setColors(R.color.physician_search_landing_bg, R.color.white)
            showUpButton()
            setHint(getString(R.string.provider_search_hint))
            setSearchExpanded()
            // Opens the keyboard only on the first load, not on a rebuilt view.
            if (isFirstLoad && openKeyboard == true) {
                showKeyboard()
            }
            // The query is set before the text watcher is attached on the next lines, so restoring
            // it does not start a search.
            query = searchTerm.orEmpty()
            setOnFocusChangeListener(focusListener)
            setOnClickListener { setSearchExpanded() }
            setTextWatcher(textWatcher)
        }
        colorManager.tintView(binding.searchOptionsBar, R.color.physician_search_landing_bg)
        binding.loadingView.loadingIndicator.setIndicatorColor(colorManager.resolveColor(R.color.primary))
        colorManager.tintView(binding.errorView.errorImage, R.color.primary)

        // Each filter button clears its focus first, then asks the presenter to open the facet
        // keyed by its string resource.
        binding.specialtyFilterButton.setOnClickListener {
            it.clearFocus()
            searchPresenter.openFacet(R.string.specialty)
        }
        binding.languageFilterButton.setOnClickListener {
            it.clearFocus()
            searchPresenter.openFacet(R.string.language)
        }
        binding.locationFilterButton.setOnClickListener {
            it.clearFocus()
            searchPresenter.openFacet(R.string.location)
        }

        // A new sort sheet per view, offering rank and distance by enum name; applySearchFilters
        // later marks the chosen one.
        sortSheet = SortSheetFragment().apply {
            arguments = bundleOf("sortOptions" to arrayOf(SortType.RANK.name, SortType.DISTANCE.name))
        }
        // Tied to viewLifecycleOwner, so the result listener goes away with this view.
        childFragmentManager.setFragmentResultListener(resultKey(), viewLifecycleOwner, ResultCallbacks(this))

        binding.sortButton.setOnClickListener { sortSheet.show(childFragmentManager, null) }

        /** RECENTS */
        binding.recentsLayout.recentsHeader.clearRecentsButton.setOnClickListener { searchPresenter.clearRecentPhysicians() }
        // Starts with an empty list; showRecentPhysicians replaces the items later.
        binding.recentsLayout.recentsList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            recentPhysiciansAdapter = RecentPhysiciansAdapter(emptyList(), recentClickHandler)
            adapter = recentPhysiciansAdapter
            RecyclerViewUtils.disableAnimations(this)
        }

        colorManager.tintButtonIcon(binding.findMeButton.root, R.color.primary)
        binding.findMeButton.root.setOnClickListener { searchPresenter.centerOnSelf() }

        /** ALL RESULTS */
        searchResultsAdapter = searchResultsAdapter ?: MiviTorAdapter(physicianClickHandler)
        binding.searchResultsPanel.resultsList.adapter = searchResultsAdapter
        DistanceFormatter.decorateList(binding.searchResultsPanel.resultsList)

        binding.searchResultsPanel.bindBottomSheet(PanelStateLogger, null)
        panelBehavior.callback = object : AnchorSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Header top padding follows the slide: sheetHeight 120 and offset 0.5 give 60.
                // Below the collapsed position the offset is negative, so 120 × -0.3 = -36 is
                // raised to 0.
                val horizontal = max(0, (sheetHeight * slideOffset).toInt())
                binding.searchResultsPanel.searchResultsPanelHeader.updatePadding(
                    top = horizontal
                )
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state change re-pads the map to match the panel.
                updateMapBottomPadding()
            }
        }

        // The same delegate is shared by the map and all top controls, so all of them change
        // together when the panel is fully expanded.
        mapHelper.setMapAccessibilityDelegate(accessibilityDelegate)
        binding.run {
            searchToolbar.setAccessibilityDelegate(accessibilityDelegate)
            specialtyFilterButton.setAccessibilityDelegate(accessibilityDelegate)
            languageFilterButton.setAccessibilityDelegate(accessibilityDelegate)
            locationFilterButton.setAccessibilityDelegate(accessibilityDelegate)
            sortButton.setAccessibilityDelegate(accessibilityDelegate)
            findMeButton.root.setAccessibilityDelegate(accessibilityDelegate)
        }

        // Captured now because onResume sets isFirstLoad to false, usually before the map is
        // ready.
        val setupMap = isFirstLoad
        lifecycleScope.launchWhenCreated {

            mapHelper.awaitMap()
            if (setupMap) {
                // On the first load only, the map is padded to the peek height without animation
                // and then zoomed to the initial location.
                mapHelper.setBottomPadding(panelBehavior.peekHeight, false)
                searchPresenter.zoomToInitialLocation()
            }
            if (isResumed) {
                // Filters load here if the fragment is already resumed; otherwise onResume loads
                // them once the map exists, so they load after both the map and the resume.
                searchPresenter.loadFilters()
            }
        }

        lifecycleScope.launchWhenStarted {
            // The map fragment is added only once the fragment has started.
            mapHelper.addMapFragment()
        }
    }

    /** Shows full search results in the bottom panel */
    override fun showSearchResults(listResults: List<MiviTorResult>, setList: Boolean) {

        // A refresh that does not set the list keeps an existing marker selection and its list.
        if (!setList && mapHelper.hasSelection()) return

        mapHelper.clearSelection()
        // updateResults reports whether the list is new; a null adapter gives null, which skips
        // the scroll.
        val new = searchResultsAdapter?.updateResults(listResults, SearchListSource("search"))
        binding.searchResultsPanel.apply {
            distanceText.isGone = true
            // The header shows the result count and hides the distance.
            locationName.text = getString(R.string.all_results, listResults.size)
            if (new == true) {
                resultsList.scrollToPosition(0)
            }
        }
        if (setList) {
            // Only a list-setting refresh opens the panel half way.
            AnchorSheetBehavior.from(binding.searchResultsPanel.root)
                .setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }
    }

    override fun showPhysicianList(physicians: List<Physician>, source: SearchListSource) {
        // Wraps each physician as a result row under the given source; the header is left
        // unchanged.
        searchResultsAdapter?.updateResults(physicians.map { MiviTorResult(it) }, source)
    }

    /** Places the result locations on the map */
    override fun showLocationsOnMap(
        mapResults: Map<ExtendedPracticeLocation, List<Physician>>,
        selected: PracticeLocation?,
        center: LatLng?,
        setList: Boolean
    ) {
        // Items are rebuilt from scratch. A location equal to the selected one is added as
        // selected and sent through locationSelectedHandler, which fills the header and list.
        mapHelper.clearItems()

        mapResults.forEach {
            val item = LocationClusterItem(it.key, it.value.size)
            val isSelected = it.key.practiceLocation == selected
            mapHelper.addItem(item, isSelected)
            if (isSelected) {
                locationSelectedHandler.invoke(item)
            }
        }

        // Reclusters after all items are added.
        mapHelper.clusterManager.cluster()

        if (!mapHelper.hasSelection() && setList) {
            // Zooms to every location plus the center, with nulls dropped: three locations and a
            // null center give three points. It is skipped when a marker stays selected.
            mapHelper.zoomToBounds(
                (mapResults.map { it.key.displayCoordinates }.plus(center))
                    .filterNotNull()
            )
        }
    }

    /** Shows the result list and hides the recents, loading and error views */
    override fun setSearchPanelState(size: Int) {

        // Hides recents, loading and error views, shows results and reads the count aloud.
        binding.apply {
            searchRecentsContainer.isGone = true
            loadingView.root.isGone = true
            errorView.root.isGone = true
            setResultsVisible(true)
            searchResultsPanel.resultsList.announceForAccessibility(
                getString(R.string.content_description_search_results, size)
            )
        }
        // Closes the search modal event opened in showRecentPhysicians, once per switch.
        if (keyboardOpen) {
            AnalyticsManager.trackClosingEvent("MapSearchModal")
            keyboardOpen = false
        }
    }

    override fun setPhysicianSelected(position: Int, physician: Physician, isFavorited: Boolean) {
        // Records which physician row was chosen, with its index and favorite flag.
        AnalyticsManager.track(
            "SearchRecentSelected",
            mapOf(
                "searchType" to "provider",
                "resultName" to physician.name,
                "resultId" to physician.id,
                "index" to position,
                "isFavorite" to isFavorited,
            )
        )
    }

    override fun updatePhysicianSaved(position: Int, physician: Physician, isFavorited: Boolean) {
        // Sends the same selection through the search-result tracker.
        AnalyticsManager.trackSearchResultSelected(
            "provider", physician.name, physician.id, position, isFavorite = isFavorited
        )
    }

    override fun showEmptyState() {
        // Hides errors and results and shows the loading view; refreshIfNotLoading checks that
        // view.
        binding.run {
            errorView.root.isGone = true
            setResultsVisible(false)
            loadingView.root.isVisible = true
        }
    }

    override fun setListScroll(errorIcon: Int, searchErrorMessage: Int) {

        // Shows the error view with the given drawable and string resources and announces the
        // message.
        binding.run {
            searchRecentsContainer.isGone = true
            loadingView.root.isGone = true
            setResultsVisible(false)
            errorView.apply {
                errorImage.setImageDrawable(ContextCompat.getDrawable(errorImage.context, errorIcon))
                val message = getString(searchErrorMessage)
                errorText.text = message
                root.isVisible = true
                root.announceForAccessibility(message)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Back with a map selection clears it and consumes the press; otherwise returns false so
        // back goes on.
        addBackPressCallback {
            when (mapHelper.hasSelection()) {
                true -> {
                    locationSelectedHandler.invoke(null)
                    true
                }

                else -> false
            }
        }

        // Map credits are applied only while a context is attached.
        context?.run {
            mapHelper.applyMapCredits()
        }
    }

    override fun onResume() {
        (activity as? MainActivity)?.showBottomNav()
        super.onResume()
        isFirstLoad = false
        isResumed = true
        // Loads filters only if the map is ready; otherwise the map coroutine in onViewCreated
        // does it.
        if (mapHelper.map != null) {
            /** Load the filters */
            searchPresenter.loadFilters()
        }
    }

    override fun onPause() {
        // Cleared before super so text input stops reaching the presenter right away.
        isResumed = false
        super.onPause()
    }

    override fun onDestroyView() {
        // The view is already detached here; the listener sits in the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardVisibilityListener)
        super.onDestroyView()
    }

    override fun applySearchFilters(
        specialty: String?,
        language: String?,
        location: String?,
        sort: SortType
    ) {
        // A null specialty or language shows the default label.
        with(binding) {
            specialtyFilterButton.setLabel(specialty ?: getString(R.string.specialty))
            languageFilterButton.setLabel(language ?: getString(R.string.language))

            // A null location shows the default label, an empty string shows the near-me label and
            // icon, and any other value is shown as is.
            if (location == null) {
                locationFilterButton.setLabel(R.string.location)
                locationFilterButton.setIcon(R.drawable.ic_location_on_black_24dp)

            } else if (location == "") {
                locationFilterButton.setLabel(R.string.near_me)
                locationFilterButton.setIcon(R.drawable.ic_near_me)

            } else {
                locationFilterButton.setLabel(location)
                locationFilterButton.setIcon(R.drawable.ic_location_on_black_24dp)
            }

            sortSheet.selectOption(sort)

            // Every filter change also reruns the search with the current toolbar text.
            searchPresenter.search(searchToolbar.query)
        }
    }

    /** Runs the search for the toolbar's current query. */
    fun submitSearch() = searchPresenter.search(binding.searchToolbar.query)

    override fun zoomMapTo(cameraLatLng: LatLng, zoom: Float) {
        // Animates the camera without touching the items.
        mapHelper.animateTo(cameraLatLng, zoom)
    }

    override fun animateCameraTo(mapCenter: LatLng, zoom: Float) {
        // Clears the markers, moves the camera and then deselects, which makes the presenter show
        // the full list.
        mapHelper.clearItems()
        mapHelper.moveToLatLng(mapCenter, zoom, shouldZoomIn = true)
        locationSelectedHandler.invoke(null)
    }

    /**
     * Panel container height from insets; scales the header padding in onSlide.
     */
    private var sheetHeight: Int = 0
    /**
     * Bottom inset, subtracted from the content height in updateMapPadding.
     */
    private var bottomHeight: Int = 0
    /**
     * Bottom padding from the non-tab insets path, added to the peek height.
     */
    private var panelOffset: Int = 0

    override fun setSortType(newSort: SortType, previousSort: SortType) {
        // Reports the sort change with the previous value.
        AnalyticsManager.trackSortSelected(newSort, previousSort)
    }

    override fun onQueryChanged(buttonName: String, value: String?) {
        // Reports the button name and its value.
        AnalyticsManager.trackButtonClick(buttonName, value)
    }

    override fun showTabFragment(fragment: BaseFragment) {
        // Replaces the tab container in the parent with slide animations and adds a back stack
        // entry.
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.pull_in_up,
                R.anim.stay_put,
                R.anim.stay_put,
                R.anim.push_out_down
            )
            replace(R.id.tabFragmentContainer, fragment)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Sets the half-expanded height. With content 2000, bottomHeight 100 and root bottom 2200:
     * topHalf is min(2200, 1900) = 1900 and bottomHalf is 300. With the options bar bottom at 300,
     * anchor is (1900 − 300) × 0.5 = 800, giving 1100. It stops early without an activity or
     * content height.
     */
    fun updateMapPadding() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (binding.mapContainer.isVisible) {
                val height = LayoutUtils.contentHeight(activity ?: return) ?: return
                val baseline = binding.root.bottom - binding.root.paddingBottom
                val topHalf = min(baseline, height - bottomHeight)
                val bottomHalf = baseline - topHalf
                val anchor =
                    ((topHalf - binding.searchOptionsBar.bottom) * .5).toInt()
                panelBehavior.setHalfExpandedHeight(bottomHalf + anchor)
                updateMapBottomPadding()
            }
        }
    }

    fun updatePanelPeek() {
        // Peek is the header height plus panelOffset, e.g. 150 + 48 = 198; it is animated and the
        // map re-padded only when the value changes.
        val peekHeight = binding.searchResultsPanel.searchResultsPanelHeader.height + panelOffset
        if (panelBehavior.peekHeight != peekHeight) {
            panelBehavior.setPeekHeight(peekHeight, true)
            updateMapBottomPadding()
        }
    }

    /**
     * While the panel is fully expanded, the default accessibility node info is not filled in for
     * the views using this delegate.
     */
    val accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            if (panelBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                return
            }
            super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    /** Before Android R the map padding is updated once the panel container has been laid out. */
    fun postPanelUpdate() {

        // From API 30 the insets animation callback covers this, so it returns at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return
        }

        // Posted so the padding is read after the panel container has been laid out.
        binding.searchPanelContainer.post {
            updateMapBottomPadding()
        }
    }

    override fun clearResults() {
        startActivity(
            Intent(context, DebugActivity::class.java)
        )
        // Empties the query and hides the keyboard.
        binding.searchToolbar.run {
            clearQuery()
            hideKeyboard()
        }
    }

    /**
     * Uses the target state so padding matches where the panel is heading. Dragging changes
     * nothing, collapsed uses the peek height, and any other state uses the half-expanded offset.
     * Values of 0 or less, as before layout, are skipped.
     */
    fun updateMapBottomPadding() {

        val state = panelBehavior.targetState
        when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                /* NO-OP */
            }
            else -> {
                val pad =
                    when (state) {
                        BottomSheetBehavior.STATE_COLLAPSED -> panelBehavior.peekHeight
                        else -> panelBehavior.halfExpandedOffset
                    }
                if (pad > 0) {
                    mapHelper.setBottomPadding(pad, true)
                }
            }
        }
    }

    fun refreshIfNotLoading() {
        // Reloads recents only when the loading view is not showing.
        if (!binding.loadingView.root.isVisible) {
            searchPresenter.loadRecentPhysicians()
        }
    }

    fun setResultsVisible(isVisible: Boolean) {
        // Showing the results also queues the panel and map padding updates after layout.
        binding.searchResultsGroup.isVisible = isVisible
        if (isVisible) {
            postPanelUpdate()
            binding.root.post { updateMapPadding() }
        }
    }

    override fun onBackPressed() {
        // Back here only turns off the back callback.
        disableBackCallback()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the two values onViewCreated reads back.
        outState.putString("searchTerm", searchTerm)
        outState.putBoolean("keyboardOpen", keyboardOpen)
    }

    /**
     * Initialized with the fragment, so it exists before onViewCreated attaches it.
     */
    private val focusListener = SearchFocusListener(this)

    override fun centerMapOn(userLocation: LatLng) {
        // Moves the camera to the user's location and zooms in.
        mapHelper.moveToLatLng(userLocation, shouldZoomIn = true)
    }

    override val screenName: String
        get() = "PhysicianMap"

    override fun showRecentPhysicians(recentPhysicians: List<RecentPhysician>) {

        binding.apply {

            errorView.root.isGone = true
            loadingView.root.isGone = true
            setResultsVisible(false)
            // The adapter is updated and fully redrawn only when the list differs from the current
            // items.
            recentPhysiciansAdapter.run {
                if (items != recentPhysicians) {
                    items = recentPhysicians
                    notifyDataSetChanged()
                }
            }
            searchRecentsContainer.isVisible = true
            // The recents container stays visible, but the list section is hidden when there are
            // no recents.
            recentsLayout.root.isVisible = recentPhysicians.isNotEmpty()
            // Opens the search modal event once; setSearchPanelState closes it.
            if (!keyboardOpen) {
                AnalyticsManager.sendEventWithContext("MapSearchModal")
                keyboardOpen = true
            }
        }
    }

    override fun trackSearchEvent(params: Map<String, Any?>) {
        // Sends the presenter's search parameters as they are.
        AnalyticsManager.track("Search", params)
    }

    /**
     * Marker for one practice location. The size is its physician count, which the cluster click
     * handler adds up for the header, and the position is its display coordinates.
     */
    inner class LocationClusterItem(
        private val location: ExtendedPracticeLocation,
        private val size: Int
    ) : ClusterItem<ExtendedPracticeLocation>(location) {
        override fun getSize() = size

        override fun getPosition(): LatLng = location.displayCoordinates
        override fun getMarkerType(): PlaceType = PlaceType.PRACTICE
    }

    /**
     * Set in onViewCreated and read by showRecentPhysicians.
     */
    private lateinit var recentPhysiciansAdapter: RecentPhysiciansAdapter
    /**
     * Recreated in each onViewCreated; applySearchFilters selects the current sort on it.
     */
    lateinit var sortSheet: SortSheetFragment
    /**
     * Set at the start of onViewCreated; the insets, slide, padding and accessibility code all
     * read it.
     */
    lateinit var panelBehavior: AnchorSheetBehavior<ConstraintLayout>
}
