/*
 * Drives a map screen's search user interface: a toolbar with type-ahead suggestions and recent
 * searches, plus four stacked bottom sheets (explore, place detail, place group and search
 * results) over a map container. The presenter pushes results through the SearchView overrides,
 * and those overrides choose which sheet is shown, swap list adapters and rebuild the sort sheet.
 * Every sheet change funnels into updateSheetPeekHeight, which reports one peek height to the
 * subclass through setSheetPeek. The binding exists only between onCreateView and onDestroyView,
 * so each method either guards on it or does nothing without it. Subclasses supply place
 * selection, panel reset, toolbar setup and the place-list view.
 */
package app.mapsearch

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.jhu.findmyway2.databinding.FragmentMapSearchBinding
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.explore.ExploreSection
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.search.SearchDebugActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.prinelio.client.ui.places.map.MapSearchPresenter
import com.prinelio.client.ui.widget.button.ListTag
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import com.jhu.findmyway2.R
import analytics.AnalyticsManager
import app.explore.ExploreAdapter
import ui.fragments.InjectedFragment as BaseFragment
import app.places.search.PlaceSearchFragment
import app.search.decoration.StickyHeaderDecoration
import app.search.places.CuratedListAdapter as CuratedPlacesAdapter
import app.search.places.PlaceListAdapter
import app.search.places.PlaceSearchAdapter
import app.sheet.bindBottomSheet
import app.typeahead.RecentSuggestionAdapter
import app.typeahead.TypeAheadResultAdapter
import deeplink.DeepLinkHandler
import ui.color.ColorManager
import ui.recycler.disableTransformAnimations
import ui.recycler.removeItemDecorations
import ui.sort.SortSheetFragment
import app.animation.AnimationEndCallback
import app.animation.ViewAnimationEndListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import layout.LayoutUtils
import ui.util.windowTopInset
import kotlin.math.max
import kotlin.math.min

/**
 * Base class for the map/search/details UI.
 *
 * This consolidates most of the UI glue between SearchView Presenters and Fragment logic.
 */
abstract class MapSearchFragment : BaseFragment(), SearchView {
    /**
     * Read in onCreate (attachView), so it must be assigned before super.onCreate returns, or the
     * lateinit access throws.
     */
    lateinit var presenter: MapSearchPresenter
    lateinit var actionHandler: DeepLinkHandler
    lateinit var colorManager: ColorManager

    /** The search presenter, by the name the click handlers use. */
    val searchPresenter: MapSearchPresenter get() = presenter

    /**
     * Null outside the view lifecycle; onDestroyView clears it, and every view-touching method
     * returns early or skips work while it is null.
     */
    var binding: FragmentMapSearchBinding? = null
    private lateinit var recentsAdapter: RecentSuggestionAdapter
    private lateinit var typeAheadResultsAdapter: TypeAheadResultAdapter
    /**
     * Kept across view recreation: onViewCreated reuses an existing instance instead of building a
     * new one, so its items survive a view rebuild.
     */
    private var placeResultsAdapter: PlaceSearchAdapter? = null
    /**
     * The adapter of the search results sheet; null means no search result is showing, which
     * setExpanded enforces and onBackPressed and clearResults test.
     */
    protected var currentResultsAdapter: PlaceListAdapter<*>? = null

    /**
     * Rebuilt in every setResultsVisibility call; setSortType reads it, so calling that before any
     * results were shown throws the lateinit error.
     */
    lateinit var sortSheet: SortSheetFragment

    /**
     * Restored from the saved bundle and kept current by the toolbar's open/close listener;
     * onSaveInstanceState writes it back.
     */
    var searchFieldShown = false
    /**
     * True while a query passed in the arguments is being submitted; onBackPressed declines back
     * presses until clearResults resets it.
     */
    var restoringSearchQuery = false

    var sectionTitle = ""

    protected var panelTransitioning = false
    /**
     * Set only around the collapse in showEmptyState so the toolbar's text listener ignores the
     * text change that the collapse causes.
     */
    var toolbarHiding = false
    /**
     * True while hideExplorePanel's slide-out runs, so showExplorePanel can bring back a panel
     * that still reports visible.
     */
    private var explorePanelAnimating = false
    /**
     * The sheet currently sliding in; while set it takes priority in updateSheetPeekHeight and
     * makes clearResults return early. Each animation end listener sets it back to null.
     */
    var animatingView: View? = null
    var mainSheetBehavior: AnchorSheetBehavior<ConstraintLayout>? = null
    protected var placePanelFragment: PlacePanelFragment? = null
    var placeGroupSheetBehavior: AnchorSheetBehavior<ConstraintLayout>? = null
    var searchResultsSheetBehavior: AnchorSheetBehavior<ConstraintLayout>? = null
    /**
     * Status bar inset from the insets callback; setupBottomSheet's slide listener scales it into
     * header padding.
     */
    var topInset = 0
    /**
     * Bottom window inset from the insets callback, subtracted from the usable window height in
     * applyPanelPeekHeight.
     */
    private var bottomInset = 0
    /**
     * Global layout listeners added by setupBottomSheet, kept here so onDestroyView can remove
     * each one.
     */
    private val panelLayoutListeners = mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before onViewCreated, which expands the search field when it is true.
        searchFieldShown = savedInstanceState?.getBoolean("searchFieldVisible") ?: false
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentMapSearchBinding.inflate(inflater, container, false).also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every insets change: it pads the root above the navigation bar and recomputes
        // both result sheets' half-expanded heights for the new insets.
        LayoutUtils.doOnApplyWindowInsets(view) { top, navigationInset, bottom ->
            topInset = top
            bottomInset = bottom
            binding?.root?.updatePadding(
                bottom = resources.getDimensionPixelSize(R.dimen.navigation_bar_height) + navigationInset
            )
            binding?.placeGroupPanel?.let { applyPanelPeekHeight(it) }
            binding?.searchResultsPanel?.let { applyPanelPeekHeight(it) }
        }

        // Follow keyboard animations directly on Android R and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding?.root?.setWindowInsetsAnimationCallback(InsetsAnimationCallback(this))
        }

        // The explore sheet must be a CoordinatorLayout child with an AnchorSheetBehavior;
        // otherwise view creation fails with IllegalArgumentException.
        binding?.let { binding ->
            val layoutParams = binding.explorePanel.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = layoutParams.behavior as? AnchorSheetBehavior<ConstraintLayout>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            mainSheetBehavior = behavior
            // Must be off for the sheet to rest at a separate half-expanded height, which the next
            // block sets as its starting state.
            behavior.isFitToContents = false
            mainSheetBehavior?.apply {
                callback = SheetCallback(binding, this@MapSearchFragment)
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            // An empty click listener makes the panel clickable, so taps on it are consumed
            // instead of reaching the map behind.
            binding.explorePanel.setOnClickListener { }
        }

        binding?.let { binding ->
            LayoutUtils.applyPadding(binding.typeAheadView)
            binding.recentHeader.clearRecentsButton.setOnClickListener { presenter.clearRecentSearches() }

            // Both suggestion lists route taps to the companion onSuggestionSelected, which
            // records the suggestion together with the current toolbar text.
            typeAheadResultsAdapter = TypeAheadResultAdapter { onSuggestionSelected(this, it) }
            binding.typeaheadList.adapter = typeAheadResultsAdapter

            recentsAdapter = RecentSuggestionAdapter { onSuggestionSelected(this, it) }
            binding.searchRecentsList.adapter = recentsAdapter
            colorManager.tintView(binding.typeAheadDebugButton, R.color.primary)
            binding.typeAheadDebugButton.setOnClickListener { presenter.onTypeAheadDebugClicked() }
            binding.loadingView.indicatorView.setIndicatorColor(
                colorManager.resolveColor(R.color.primary)
            )
        }

        binding?.searchToolbar?.apply {
            setColors(R.color.physician_search_landing_bg, R.color.white)
            configureToolbar(this)
            setTitleText(getString(R.string.place_search_title))
            setHint(getString(R.string.place_search_hint))
            // Focusing the search field opens the type-ahead panel; losing focus does not close
            // it.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showSearchPanel()
            }
            // Each text edit goes to the presenter unless showEmptyState is collapsing the
            // toolbar.
            addEditableListener { searchTerm ->
                if (!toolbarHiding) presenter.onSearchTermChanged(searchTerm)
            }
            setSearchKeyListener { presenter.submitSearchTerm(query) }
            setClearListener { presenter.clearSearch() }
            setOpenCloseListener { searchFieldShown = it }

            // Restores an open search field from the saved state without animation.
            if (searchFieldShown) expandSearch(false)
        }

        binding?.let { binding ->
            placePanelFragment =
                childFragmentManager.findFragmentById(R.id.placePanelFragment) as? PlacePanelFragment
            // The place panel's sheet reports changes back here; the peek is recomputed only while
            // its container is visible.
            placePanelFragment?.attachBottomSheet(binding.placePanelContainer, false) {
                if (binding.placePanelContainer.isVisible) updateSheetPeekHeight(true)
            }
        }

        placeResultsAdapter = placeResultsAdapter ?: PlaceSearchAdapter("place", false) { onPlaceSelected(it) }

        binding?.let { binding ->
            binding.placeGroupPanel.resultsList.disableTransformAnimations()
            binding.placeGroupPanel.resultsList.adapter = placeResultsAdapter
            // Both result sheets start gone (setupBottomSheet hides them). Only the results sheet
            // passes bottom = true into its state callback's peek update.
            placeGroupSheetBehavior = setupBottomSheet(binding.placeGroupPanel, false)
            searchResultsSheetBehavior = setupBottomSheet(binding.searchResultsPanel, true)

            // Tapping the category tag drops both the toolbar text and the presenter's search.
            binding.listTag.setOnClickListener {
                binding.searchToolbar.clearQuery()
                presenter.clearSearch()
            }
            binding.siteFilterButton.setOnClickListener(app.clicklisteners.ClickRouteListener(this, 6))
            binding.sortButton.setOnClickListener { sortSheet.show(childFragmentManager, "SortSheetFragment") }
            colorManager.tintView(binding.searchOptionsBar, R.color.physician_search_landing_bg)
            colorManager.tintButtonIcon(binding.findMeButton.root, R.color.primary)
            colorManager.tintMaterialButton(
                binding.parkingButton, R.color.parking_button_bg, transparent = true
            )
            colorManager.tintView(binding.errorView.errorImage, R.color.primary)

            // The delegates hide views from accessibility services at certain times: the toolbar
            // while a sheet is expanded, the panels while type-ahead is open, and the search
            // controls in either case.
            binding.searchToolbar.setAccessibilityDelegate(toolbarAccessibilityDelegate)
            binding.panelContainer.setAccessibilityDelegate(panelAccessibilityDelegate)
            binding.searchResultsPanel.root.setAccessibilityDelegate(panelAccessibilityDelegate)
            binding.listTag.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.siteFilterButton.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.sortButton.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.pcapButton.root.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.findMeButton.root.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.buildingFloorButtons.divider.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.buildingFloorButtons.buildingButton.setAccessibilityDelegate(searchAccessibilityDelegate)
            binding.parkingButton.setAccessibilityDelegate(searchAccessibilityDelegate)
        }

        // Reopens the type-ahead panel if it was open when the state was saved.
        if (savedInstanceState != null && savedInstanceState.getBoolean("typeaheadOpen")) {
            showSearchPanel()
        }

        // in case the fragment is created because of a search action link
        val searchActionUrl = arguments?.getString("searchActionUrl")
        if (searchActionUrl != null) {
            presenter.setPendingActionLink(
                searchActionUrl = searchActionUrl, title = arguments?.getString("title") ?: ""
            )
        }
        // in case the fragment is created with a search query
        val searchQuery = arguments?.getString("searchQuery")
        if (searchQuery != null) {
            restoringSearchQuery = true
            // Fills the toolbar with the query (no category, so the tag is left alone) before
            // submitting it.
            showMessage(searchQuery, null)
            presenter.submitSearchTerm(searchQuery)
        }
    }

    abstract fun onPlaceSelected(place: Place)

    abstract fun setSheetPeek(offset: Int, bottom: Boolean)

    /**
     * Sets the half-expanded height so the sheet top sits halfway up the visible part of the map.
     * Example: map top 100, bottom 2000, windowTopInset 1900, bottomInset 100 give visibleBottom
     * min(2000, 1800) = 1800, visibleHeight 1700, and height 2000 - 1800 + 850 = 1050. Works only
     * on Android R and above; older versions use postPanelPeekHeight.
     */
    private fun applyPanelPeekHeight(panel: ViewSearchResultsPanelBinding) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        // Returns without change when the fragment has no activity or no binding.
        val windowHeight = activity?.windowTopInset ?: return
        val mapContainer = binding?.mapContainer ?: return
        val visibleBottom = min(mapContainer.bottom, windowHeight - bottomInset)
        val visibleHeight = visibleBottom - mapContainer.top
        val halfExpandedHeight = mapContainer.bottom - visibleBottom + (visibleHeight * 0.5).toInt()
        val layoutParams = panel.root.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behavior = layoutParams.behavior as? AnchorSheetBehavior<*>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        behavior.halfExpandedHeight = halfExpandedHeight
        // Reports the new peek right away only if this sheet is on screen.
        if (panel.root.isVisible) updateSheetPeekHeight(true)
    }

    /**
     * The pre-R counterpart of applyPanelPeekHeight. It waits one posted frame and then recomputes
     * the peek if the panel is still visible. On R and above it does nothing.
     */
    fun postPanelPeekHeight(panel: ViewSearchResultsPanelBinding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return
        panel.root.post {
            if (panel.root.isVisible) updateSheetPeekHeight(true)
        }
    }

    /**
     * Turns a results panel into a hidden bottom sheet. Its state callback recomputes the peek,
     * and its slide callback pads the header and debug button by the slide fraction of topInset,
     * so the top of an expanded sheet clears the status bar. Example: topInset 80 at offset 0.5
     * gives 40px; negative offsets below collapsed clamp to 0.
     */
    private fun setupBottomSheet(
        panel: ViewSearchResultsPanelBinding, bottom: Boolean
    ): AnchorSheetBehavior<ConstraintLayout> {
        panel.root.isGone = true
        panel.bindBottomSheet(
            { if (panel.root.isVisible) updateSheetPeekHeight(bottom) },
            slideListener = { offset: Float ->
                val top = max(0, (topInset * offset).toInt())
                panel.searchResultsPanelHeader.updatePadding(top = top)
                panel.searchDebugButtonContainer.updatePadding(top = top)
            }
        )
        val layoutParams = panel.root.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behavior = layoutParams.behavior as? AnchorSheetBehavior<ConstraintLayout>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        // This listener stays until onDestroyView, so every layout pass resets the peek height to
        // the header's current height.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Keeps the collapsed sheet exactly as tall as its header, even after the header's
            // size changes.
            behavior.setPeekHeight(panel.searchResultsPanelHeader.height)
        }
        panel.searchResultsPanelHeader.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        panelLayoutListeners.add(layoutListener)
        colorManager.tintView(panel.searchDebugButton, R.color.primary)
        panel.searchDebugButton.setOnClickListener { presenter.onSearchDebugClicked() }
        return behavior
    }

    /**
     * Shows or hides both debug buttons together; queueResumeAction passes the debug-mode
     * preference.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        val binding = binding ?: return
        binding.typeAheadDebugButton.isVisible = enabled
        binding.searchResultsPanel.searchDebugButton.isVisible = enabled
    }

    /**
     * Only the search results sheet is affected; showSiteFilter and showLabels go to
     * setPanelVisible as visible and full.
     */
    override fun setPanelState(
        showSiteFilter: Boolean, showLabels: Boolean, showSort: Boolean
    ) {
        val binding = binding ?: return
        setPanelVisible(binding.searchResultsPanel, showSiteFilter, showLabels)
        binding.sortButton.isVisible = showSort
    }

    /**
     * Always selects the place and hides the explore, group and results sheets. The place
     * container itself slides in only when animateIn is true; otherwise its visibility is left as
     * it is.
     */
    fun showPlacePanel(place: Place, animateIn: Boolean) {
        placePanelFragment?.selectPlace(place)
        hideExplorePanel()
        binding?.placeGroupPanel?.let { setPanelVisible(it, false, false) }
        setPanelState(showSiteFilter = false, showLabels = false, showSort = false)
        if (animateIn) {
            val binding = binding ?: return
            val container = binding.placePanelContainer
            animatingView = container
            val animation = AnimationUtils.loadAnimation(container.context, R.anim.pull_in_up)
            animation.setAnimationListener(AnimationEndCallback { animatingView = null })
            container.startAnimation(animation)
            container.visibility = View.VISIBLE
            // Runs while animatingView is the container, so the peek comes from the place panel.
            updateSheetPeekHeight(true)
            placePanelFragment?.updateSheetState(true)
        }
    }

    /**
     * Slides the place container out only if it is showing, but always collapses the place list
     * and clears panelTransitioning.
     */
    open fun hidePlacePanel() {
        val binding = binding ?: return
        if (binding.placePanelContainer.isVisible) {
            val container = binding.placePanelContainer
            val animation = AnimationUtils.loadAnimation(container.context, R.anim.push_out_down)
            animation.setAnimationListener(ViewAnimationEndListener(container, null))
            container.startAnimation(animation)
            placePanelFragment?.updateSheetState(false)
        }
        setListVisible(false)
        panelTransitioning = false
    }

    /**
     * Returns when the explore panel is visible and not in the middle of hiding. A panel that is
     * still sliding out is shown again, and its flag is cleared first.
     */
    fun showExplorePanel() {
        val binding = binding ?: return
        if (!explorePanelAnimating && binding.explorePanel.isVisible) return
        explorePanelAnimating = false
        // Hides every other sheet and resets the main sheet to half expanded before the explore
        // panel slides in.
        presenter.loadExploreSections()
        hidePlacePanel()
        resetPanels()
        setPanelVisible(binding.placeGroupPanel, false, false)
        setPanelState(showSiteFilter = false, showLabels = false, showSort = false)
        mainSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val panel = binding.explorePanel
        animatingView = panel
        val animation = AnimationUtils.loadAnimation(panel.context, R.anim.pull_in_up)
        animation.setAnimationListener(AnimationEndCallback { animatingView = null })
        panel.startAnimation(animation)
        panel.visibility = View.VISIBLE
        updateSheetPeekHeight(false)
    }

    /**
     * Starts the slide-out only if visible. explorePanelAnimating stays true until the animation
     * end callback, so showExplorePanel can interrupt it.
     */
    fun hideExplorePanel() {
        val binding = binding ?: return
        if (binding.explorePanel.isVisible) {
            explorePanelAnimating = true
            val panel = binding.explorePanel
            val animation = AnimationUtils.loadAnimation(panel.context, R.anim.push_out_down)
            animation.setAnimationListener(ViewAnimationEndListener(panel) { explorePanelAnimating = false })
            panel.startAnimation(animation)
        }
    }

    abstract fun resetPanels()

    /**
     * Returns true when the back press was consumed. Order: a pending argument query declines; an
     * open type-ahead closes (clearing the search if the edited text differs from the query that
     * has results); then open results are cleared if the place panel shows, or otherwise dismissed
     * through setLoadingVisible(true).
     */
    open fun onBackPressed(): Boolean {
        if (restoringSearchQuery) return false

        if (isTypeAheadVisible) {
            val search = binding?.searchToolbar?.query ?: ""
            if (presenter.currentSearchType.hasResults &&
                search != presenter.currentSearchType.query
            ) {
                presenter.clearSearch(clearResultState = true)
            } else {
                // Goes through the presenter's view, which leads to setLoadingVisible, which
                // closes type-ahead and empties suggestions.
                presenter.view?.setLoadingVisible(false)
            }
            return true
        }

        return if (currentResultsAdapter != null) {
            val closeResults = binding?.placePanelContainer?.isVisible == true
            if (closeResults) presenter.clearSearch() else setLoadingVisible(true)
            true
        } else {
            false
        }
    }

    override fun queueResumeAction() {
        super.queueResumeAction()
        // Runs once the fragment reaches RESUMED, which may be after this method returns.
        lifecycleScope.launchWhenResumed {
            (activity as? MainActivity)?.showBottomNav()
            placePanelFragment?.pendingScrollReset = true
            addBackPressCallback { onBackPressed() }
            // Read before setExpanded below: an open type-ahead leaves the search field expanded
            // (expanded = false) when there are no results.
            val restoringText = isTypeAheadVisible
            presenter.loadRecents()
            presenter.view?.setSearchEnabled(presenter.sharedPreferencesStash.isDebugMode)
            if (!presenter.currentSearchType.hasResults) {
                presenter.view?.setExpanded(expanded = !restoringText)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("searchFieldVisible", searchFieldShown)
        outState.putBoolean("typeaheadOpen", isTypeAheadVisible)
    }

    /**
     * Undoes queueResumeAction's scroll-reset flag and turns off the back callback it added.
     */
    override fun onPageReady() {
        placePanelFragment?.pendingScrollReset = false
        disableBackCallback()
    }

    /**
     * Shared end step for every results view. It writes the count text, rebinds and scrolls to the
     * top on a new page, chooses the sort options, resets the other sheets when needed and closes
     * type-ahead and progress. With showPlaces it then passes the places to the subclass, even
     * without a binding.
     */
    protected fun setResultsVisibility(
        resultCount: String,
        results: List<Place>,
        isNewPage: Boolean,
        selectable: Boolean,
        showPlaces: Boolean,
        resetPanels: Boolean,
        noResultError: Boolean
    ) {
        hideExplorePanel()
        binding?.let { binding ->
            val panel = binding.searchResultsPanel
            panel.resultCountText.text = resultCount
            if (isNewPage) {
                panel.resultsList.adapter = currentResultsAdapter
                panel.resultsList.scrollToPosition(0)
            }

            val resultsFound = results.isNotEmpty()
            // The full error view needs noResultError and an empty list; the panel's inline
            // message shows for any empty list.
            binding.errorView.root.isVisible = noResultError && !resultsFound
            panel.errorMessage.isVisible = !resultsFound

            // Example: selectable curated results offer RANK and TRAVEL_TIME; non-selectable plain
            // results offer ALPHA, RANK and DISTANCE.
            val sortType = if (selectable) SortType.TRAVEL_TIME else SortType.DISTANCE
            val sortOptions =
                if (currentResultsAdapter is CuratedPlacesAdapter) arrayOf(
                    SortType.RANK.name,
                    sortType.name
                ) else arrayOf(
                    SortType.ALPHA.name, SortType.RANK.name, sortType.name
                )
            sortSheet = SortSheetFragment().apply {
                arguments = bundleOf("sortOptions" to sortOptions)
            }
            // Registered against viewLifecycleOwner, so it is dropped with the view; registering
            // again for the same key replaces the earlier listener.
            childFragmentManager.setFragmentResultListener(
                SortSheetFragment.REQUEST_KEY, viewLifecycleOwner
            ) { _, result -> presenter.onSortSelected(result) }
            presenter.view?.setSortType(presenter.currentSearchType.sort)

            // Other sheets are reset when asked, or when the place panel is not up; a visible
            // place panel otherwise stays in front.
            if (resetPanels || !binding.placePanelContainer.isVisible) {
                this.resetPanels()
                hidePlacePanel()
                setPanelVisible(binding.placeGroupPanel, false, false)
                setPanelState(
                    showSiteFilter = true, showLabels = isNewPage || showPlaces, showSort = resultsFound
                )
            }
            if (isTypeAheadVisible) hideTypeAhead()
            setProgressVisible(false)
        }
        if (showPlaces) showPlaceList(results, !resetPanels)
    }

    /**
     * Category results: label name "category", no full error view, and the category text used as
     * the count. The tag falls back to the placeholder string when the category is null or empty.
     */
    override fun showResults(
        category: String?,
        list: List<ExtendedPlaceDetail>,
        selectable: Boolean,
        showPlaces: Boolean,
        resetPanels: Boolean
    ) {
        showResults(
            "category", list, selectable, showPlaces, resetPanels, false, category ?: ""
        )
        val listTag = binding?.listTag ?: return
        setListTagLabel(
            listTag,
            if (category.isNullOrEmpty()) getString(R.string.category_name_placeholder) else category
        )
    }

    override fun showNearbyPlaces(
        results: List<ExtendedPlaceDetail>,
        selectable: Boolean,
        showPlaces: Boolean,
        resetPanels: Boolean
    ) {
        // Nearby places use the "place" label, enable the full error view on empty results, and
        // show a numeric count because the category name is blank.
        showResults("place", results, selectable, showPlaces, resetPanels, true, "")
    }

    override fun setSortType(sort: SortType) {
        sortSheet.selectOption(sort)
    }

    override fun updateSort(newSort: SortType, previousSort: SortType) {
        AnalyticsManager.trackSortSelected(newSort, previousSort)
    }

    override fun setListVisible(listExpanded: Boolean) {
        placePanelFragment?.setExpanded(listExpanded)
    }

    /**
     * A null label hides the tag; an empty string keeps it visible with no text.
     */
    fun setListTagLabel(tag: ListTag, label: String?) {
        tag.setLabel(label.orEmpty())
        tag.isVisible = label != null
    }

    override fun showLabel(id: Int, searchTerm: String) {
        val binding = binding ?: return
        actionHandler.openPlaceDetail(binding.root.context, id, searchTerm)
    }

    override fun showPlaceDetail(placeId: Int) {
        val binding = binding ?: return
        actionHandler.openPlaceDetail(binding.root.context, placeId)
    }

    /**
     * Shows curated suggestions in the results sheet. The adapter is rebuilt only when the current
     * one is not "curated" or its selectable flag differs, and then the list's decorations are
     * replaced with a sticky header tied to the new adapter.
     */
    override fun showPlaceSuggestions(
        searchTerm: String,
        listName: String,
        list: List<Any>,
        places: List<Place>,
        selectable: Boolean,
        showPlaces: Boolean,
        resetPanels: Boolean
    ) {
        // Tracks the keyword filter only for a non-empty term, reporting the number of list rows,
        // not places.
        if (searchTerm.isNotEmpty()) {
            AnalyticsManager.track(
                "KeywordFilter", mapOf("userQuery" to searchTerm, "resultsCount" to list.size)
            )
        }
        val reset = currentResultsAdapter?.sourceName != "curated" ||
                currentResultsAdapter?.selectable != selectable
        if (reset) {
            currentResultsAdapter = CuratedPlacesAdapter(selectable) { onPlaceSelected(it) }
            binding?.searchResultsPanel?.resultsList?.let {
                it.removeItemDecorations()
                it.addItemDecoration(StickyHeaderDecoration(currentResultsAdapter as CuratedPlacesAdapter))
            }
        }
        val adapter = currentResultsAdapter as CuratedPlacesAdapter
        requireContext() // the fragment has to be attached here
        // Its return value marks whether the list changed, which counts as a new page just like a
        // fresh adapter.
        val itemsChanged = adapter.setItems(list, SearchListSource("search"))

        setResultsVisibility(
            resultCount = listName,
            results = places,
            isNewPage = reset || itemsChanged,
            selectable = selectable,
            showPlaces = showPlaces,
            resetPanels = resetPanels,
            noResultError = false
        )
        binding?.listTag?.let { setListTagLabel(it, listName) }
    }

    /**
     * Shows the place group sheet at half height with every other sheet hidden. The list scrolls
     * to the top only when setItems reports a reset; without an adapter it keeps its position.
     */
    override fun showPlaceList(places: List<ExtendedPlaceDetail>, source: SearchListSource) {
        hideExplorePanel()
        hidePlacePanel()
        setPanelState(showSiteFilter = false, showLabels = false, showSort = false)

        val reset = placeResultsAdapter?.let {
            requireContext() // the fragment has to be attached here
            it.setItems(places, source)
        }
        binding?.placeGroupPanel?.let { panel ->
            panel.resultCountText.text = getString(R.string.place_result_count, places.size)
            if (reset == true) panel.resultsList.scrollToPosition(0)
            setPanelVisible(panel, true, true)
        }
    }

    /**
     * Leaves result mode: drops the results adapter, error view and tag. The explore panel returns
     * when descriptionOnly is true or when neither the place panel nor the group sheet is visible.
     */
    override fun setExpanded(expanded: Boolean, descriptionOnly: Boolean) {
        val hadResults = currentResultsAdapter != null
        currentResultsAdapter = null
        binding?.let { binding ->
            binding.errorView.root.isGone = true
            setListTagLabel(binding.listTag, label = null)
            if (expanded) binding.searchToolbar.collapseSearch(false)
            if (descriptionOnly ||
                (!binding.placePanelContainer.isVisible && !binding.placeGroupPanel.root.isVisible)
            ) {
                showExplorePanel()
            }
        }
        // Only a transition out of showing results hides the filter.
        if (hadResults) setFilterVisible(false)
    }

    /**
     * Builds a new ExploreAdapter each time. The callbacks set the main sheet's peek, scroll to
     * the top, open deep links, select a place with its list expanded, and clear recent places.
     * The delegate exposes the list to accessibility only while the main sheet is fully expanded.
     */
    override fun showExploreSections(title: String, exploreSections: List<ExploreSection>) {
        sectionTitle = title
        val binding = binding ?: return
        binding.explorePanelList.adapter = ExploreAdapter(
            title,
            exploreSections.toMutableList(),
            { peek, expanded ->
                mainSheetBehavior?.apply {
                    setPeekHeight(peek)
                    // The half-expanded height is rewritten, and the peek re-reported, only when
                    // the reported value differs from the current halfExpandedOffset.
                    if (expanded != halfExpandedOffset) {
                        halfExpandedHeight = expanded
                        if (binding.explorePanel.isVisible) updateSheetPeekHeight(true)
                    }
                }
            },
            { binding.explorePanelList.scrollToPosition(0) },
            { presenter.handleDeepLinkOpen(it.url, it.label, "") },
            {
                onPlaceSelected(it)
                setListVisible(true)
            },
            { presenter.recentPlaces.submit(emptyList()) },
            object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfo
                ) {
                    if (mainSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                    }
                }
            }
        )
    }

    override fun showMessage(text: String, category: String?) {
        // Posted, so the text is set after the toolbar's pending work runs; a null binding at that
        // time skips it.
        binding?.searchToolbar?.post { binding?.searchToolbar?.query = text }
        if (category != null) {
            binding?.listTag?.let { setListTagLabel(it, category) }
        }
    }

    override fun showNotice(url: String, label: String) {
        val binding = binding ?: return
        actionHandler.handleDeepLink(binding.root.context, url, label)
    }

    override fun showDetail(buttonName: String, details: Any?) {
        AnalyticsManager.trackButtonClick(buttonName, details)
    }

    override fun showPlace(place: Place) {
        (activity as? BaseActivity)?.onPlaceSelected(place)
    }

    /**
     * Raising toolbarHiding around the collapse stops the editable listener from passing the
     * collapse's text change to the presenter.
     */
    override fun showEmptyState() {
        toolbarHiding = true
        binding?.searchToolbar?.collapseSearch(true)
        toolbarHiding = false
    }

    /**
     * Setup (locking sheets, analytics, loading recents, showing the overlay) runs only on the
     * first open. Every call re-sends the current query, so a reopened panel shows matching
     * suggestions.
     */
    override fun showSearchPanel() {
        val binding = binding ?: return
        if (!isTypeAheadVisible) {
            setSheetsDraggable(false)
            AnalyticsManager.trackScreen("MapSearchModal")
            presenter.loadRecents()
            binding.typeAheadView.isVisible = true
            binding.errorView.root.isVisible = false
        }
        toolbarHiding = false
        presenter.onSearchTermChanged(binding.searchToolbar.query)
    }

    /**
     * Counterpart of showSearchPanel: it unlocks the sheets, hides the keyboard and closes the
     * overlay, and does nothing if the overlay is already hidden.
     */
    fun hideTypeAhead() {
        val binding = binding ?: return
        if (isTypeAheadVisible) {
            setSheetsDraggable(true)
            binding.searchToolbar.hideKeyboard()
            AnalyticsManager.trackClosingEvent("MapSearchModal")
            binding.typeAheadView.isVisible = false
        }
    }

    override fun showSuggestions(results: List<TypeAheadSuggestion>) {
        val binding = binding ?: return
        binding.errorView.root.isVisible = false
        setProgressVisible(false)
        typeAheadResultsAdapter.submitList(results)
        binding.typeaheadList.adapter = typeAheadResultsAdapter
    }

    /**
     * The "clear recents" header shows only when there are recent searches.
     */
    override fun showRecentSearches(recents: List<TypeAheadSuggestion>) {
        recentsAdapter.submitList(recents)
        binding?.recentHeader?.root?.isVisible = recents.isNotEmpty()
    }

    /**
     * Clears restoringSearchQuery even when it then returns early for a running animation.
     * Priority: collapse a visible results sheet, else clear an active search, else return to
     * explore with an empty query.
     */
    override fun clearResults() {
        restoringSearchQuery = false
        if (animatingView != null) return
        val binding = binding ?: return
        when {
            binding.searchResultsPanel.root.isVisible -> {
                searchResultsSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            currentResultsAdapter != null -> {
                presenter.clearSearch()
            }
            else -> {
                showExplorePanel()
                binding.searchToolbar.clearQuery()
            }
        }
    }

    override fun clearFocus() {
        startActivity(Intent(requireContext(), DebugActivity::class.java))
        binding?.searchToolbar?.apply {
            clearQuery()
            hideKeyboard()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.loadingView?.root?.isVisible = visible
    }

    /**
     * Despite its name this closes type-ahead: it clears the presenter's type-ahead, exits results
     * through setExpanded, empties the suggestion list and hides the overlay.
     */
    override fun setLoadingVisible(visible: Boolean) {
        presenter.clearTypeAhead(true)
        setExpanded(descriptionOnly = visible)
        showSuggestions(emptyList())
        hideTypeAhead()
    }

    /**
     * true opens the search debug screen; false shows a short toast instead.
     */
    override fun setMapVisible(enabled: Boolean) {
        if (enabled) {
            startActivity(Intent(activity, SearchDebugActivity::class.java))
        } else {
            Toast.makeText(activity, getString(R.string.nothing_to_debug), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // The view is already detached here, so the listeners are removed from the window's
        // observer, which they were merged into on attach.
        val observer = activity?.window?.decorView?.viewTreeObserver
        // Clearing the list prevents a second removal if the view is recreated and destroyed
        // again.
        panelLayoutListeners.forEach { observer?.removeOnGlobalLayoutListener(it) }
        panelLayoutListeners.clear()
        super.onDestroyView()
        // Dropped after super so every later callback sees no view and returns early.
        binding = null
    }

    /**
     * Throws IllegalArgumentException unless the panel is a CoordinatorLayout child with an
     * AnchorSheetBehavior.
     */
    fun isSheetExpanded(panel: View): Boolean {
        return (panel.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout"))
            .behavior.let { it as? AnchorSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior") }
            .state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Slides a results panel in or out only when its visibility actually changes. A full show
     * first forces the half-expanded state, so that state is what analytics records; hiding
     * records 0.
     */
    fun setPanelVisible(panel: ViewSearchResultsPanelBinding, visible: Boolean, full: Boolean) {
        val behavior = (panel.root.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout"))
            .behavior.let { it as? AnchorSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior") }
        if (visible && full) behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val state = behavior.state

        if (visible != panel.root.isVisible) {
            val root = panel.root
            if (visible) {
                // Exactly one of these two does work for a given SDK level: the posted update
                // before R, the height recomputation from R on.
                postPanelPeekHeight(panel)
                applyPanelPeekHeight(panel)
                // Marked as animating before the peek update, so the new panel decides the peek
                // even though it is not yet visible.
                animatingView = root
                val animation = AnimationUtils.loadAnimation(root.context, R.anim.pull_in_up)
                animation.setAnimationListener(AnimationEndCallback { animatingView = null })
                root.startAnimation(animation)
                root.visibility = View.VISIBLE
                updateSheetPeekHeight(true)
            } else {
                val animation = AnimationUtils.loadAnimation(root.context, R.anim.push_out_down)
                animation.setAnimationListener(ViewAnimationEndListener(root, null))
                root.startAnimation(animation)
            }
            AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", if (visible) state else 0)
        }
    }

    abstract fun configureToolbar(toolbar: SearchToolbar)

    /**
     * Reads false when there is no binding.
     */
    val isTypeAheadVisible: Boolean get() = binding?.typeAheadView?.isVisible == true

    /**
     * Locks or unlocks all four sheets together; the type-ahead overlay locks them while it is
     * open.
     */
    fun setSheetsDraggable(enabled: Boolean) {
        mainSheetBehavior?.isDraggable = enabled
        placePanelFragment?.bottomSheetBehavior?.isDraggable = enabled
        placeGroupSheetBehavior?.isDraggable = enabled
        searchResultsSheetBehavior?.isDraggable = enabled
    }

    /**
     * Reports one peek height to the subclass. The source is the animating sheet, or else the
     * first visible sheet in the order explore, place, group, results. A collapsed results sheet
     * reports its peekHeight; every other case reports halfExpandedOffset. Example: offset 900 is
     * sent once, and a repeat 900 is skipped.
     */
    fun updateSheetPeekHeight(listVisible: Boolean) {
        val binding = binding ?: return
        val panel = animatingView ?: when { // the first visible panel decides the peek height
            binding.explorePanel.isVisible -> binding.explorePanel
            binding.placePanelContainer.isVisible -> binding.placePanelContainer
            binding.placeGroupPanel.root.isVisible -> binding.placeGroupPanel.root
            binding.searchResultsPanel.root.isVisible -> binding.searchResultsPanel.root
            else -> return
        }
        (panel.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout"))
            .behavior.let { it as? AnchorSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior") }
            .apply {
                val sheetState = targetState
                // No new peek is reported while the sheet's target state is dragging.
                if (sheetState == BottomSheetBehavior.STATE_DRAGGING) return
                val sheetHeight = if (panel == binding.searchResultsPanel.root && sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    peekHeight
                } else {
                    halfExpandedOffset
                }
                // Non-positive heights and unchanged values are never sent.
                if (sheetHeight <= 0 || sheetHeight == lastSheetOffset) return
                lastSheetOffset = sheetHeight
                setSheetPeek(sheetHeight, listVisible)
            }
    }

    /**
     * Last height passed to setSheetPeek, used only to drop repeats.
     */
    protected var lastSheetOffset = 0

    /** The view's binding is there (PanelLayoutListener skips layout passes without it). */
    fun isViewReady(): Boolean = binding != null

    /** Reports the sheet peek again for the results list (ResultsHeightLambda's callback). */
    fun updateResultsHeight() = updateSheetPeekHeight(true)

    /** Records the tapped suggestion as a recent search (the suggestion lambdas' handler). */
    fun onSuggestionSelected(suggestion: TypeAheadSuggestion) = onSuggestionSelected(this, suggestion)

    /**
     * Receives the plain places after any results view when showPlaces is set; the second argument
     * is the inverse of resetPanels.
     */
    abstract fun showPlaceList(results: List<Place>, resetPanels: Boolean)

    /**
     * Builds the count text and refreshes the plain results adapter. The adapter is rebuilt when
     * the list has no adapter, the label name changed (for example "place" to "category"), or the
     * selectable flag changed. A rebuild removes old decorations such as a sticky header and
     * counts as a new page.
     */
    private fun showResults(
        labelName: String,
        results: List<ExtendedPlaceDetail>,
        selectable: Boolean,
        showPlaces: Boolean,
        resetPanels: Boolean,
        noResultError: Boolean,
        categoryName: String
    ) {
        // A blank category name gives a numeric count, for example 12 results through
        // results_count; a category name replaces the count.
        val resultCount = if (categoryName.isBlank()) {
            getString(R.string.results_count, results.size)
        } else {
            categoryName
        }
        val reset = binding?.searchResultsPanel?.resultsList?.adapter == null ||
                currentResultsAdapter?.sourceName != labelName ||
                currentResultsAdapter?.selectable != selectable

        if (reset) {
            currentResultsAdapter = PlaceSearchAdapter(labelName, selectable) { onPlaceSelected(it) }
            binding?.searchResultsPanel?.resultsList?.let {
                it.removeItemDecorations()
                it.disableTransformAnimations()
            }
        }
        val adapter = currentResultsAdapter as PlaceSearchAdapter
        requireContext() // the fragment has to be attached here
        val setList = adapter.setItems(results, SearchListSource("search"))
        setResultsVisibility(
            resultCount,
            results.map { it.place },
            reset || setList,
            selectable,
            showPlaces,
            resetPanels,
            noResultError
        )
    }

    /**
     * Leaves the node info unpopulated (hidden from accessibility services) unless this is the
     * parent's active map fragment, type-ahead is closed and no sheet is expanded.
     */
    val searchAccessibilityDelegate: View.AccessibilityDelegate =
        object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View, info: AccessibilityNodeInfo
            ) {
                if (isFragmentActive(this@MapSearchFragment) && !isTypeAheadVisible &&
                    !isAnyPanelExpanded(this@MapSearchFragment)
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        }

    /**
     * Like the search delegate, but the toolbar stays exposed while type-ahead is open.
     */
    val toolbarAccessibilityDelegate: View.AccessibilityDelegate =
        object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View, info: AccessibilityNodeInfo
            ) {
                if (isFragmentActive(this@MapSearchFragment) && !isAnyPanelExpanded(this@MapSearchFragment)) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        }

    /**
     * Exposes the panels while type-ahead is closed, whether or not a sheet is expanded.
     */
    val panelAccessibilityDelegate: View.AccessibilityDelegate =
        object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View, info: AccessibilityNodeInfo
            ) {
                if (isFragmentActive(this@MapSearchFragment) && !isTypeAheadVisible) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        }

    companion object {
        const val NO_STATE = 0

        /**
         * Active means the parent's mapFragment is this very instance.
         */
        private fun isFragmentActive(fragment: MapSearchFragment): Boolean {
            return fragment == fragment.searchFragment.mapFragment
        }

        /**
         * Records the suggestion together with the toolbar's current text; nothing is recorded
         * without a binding.
         */
        private fun onSuggestionSelected(
            fragment: MapSearchFragment, suggestion: TypeAheadSuggestion
        ) {
            val binding = fragment.binding ?: return
            fragment.presenter.recordRecent(suggestion, binding.searchToolbar.query)
        }

        /**
         * False without a binding; otherwise true if any of the four sheets is fully expanded.
         */
        private fun isAnyPanelExpanded(fragment: MapSearchFragment): Boolean {
            val binding = fragment.binding ?: return false
            return fragment.mainSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED ||
                    fragment.placePanelFragment?.isExpanded == true ||
                    fragment.isSheetExpanded(binding.placeGroupPanel.root) ||
                    fragment.isSheetExpanded(binding.searchResultsPanel.root)
        }
    }

    /**
     * Casts the parent fragment, so calling this while the parent is missing or of another type
     * throws.
     */
    protected val searchFragment: PlaceSearchFragment
        get() = parentFragment as PlaceSearchFragment

    /** The parent search fragment, whose child fragments hold the tab panel. */
    val hostFragment: PlaceSearchFragment
        get() = searchFragment
}
