/*
 * Shows one place's details inside a bottom sheet that sits in a CoordinatorLayout. The presenter
 * pushes data back through the PlacePanelListener callbacks, and each callback checks isBound and
 * the current placeId, so results that arrive for another place or after the view is gone are
 * dropped. Sheet movement reaches the fragment through the behavior callback set in
 * attachBottomSheet: onSlide drives the motion layout, and onStateChanged updates isExpanded,
 * nested scrolling and tracking. The expanded state survives recreation through the saved bundle,
 * and a request made before the view exists waits in pendingExpanded until onViewCreated applies
 * it.
 */
package com.prinelio.client.ui.places.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.clicklisteners.ClickDispatchListener
import app.clicklisteners.ScreenClickListener
import ui.color.ColorManager
import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.WeekdayHoursText
import com.prinelio.client.databinding.FragmentPlacePanelBinding
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.ui.widget.scroll.AppBarBottomSheetBehavior
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler
import app.observers.ClickDispatcher
import ui.media.MediaAdapter
import com.prinelio.client.util.extensions.fromHtmlToSpanned as fromHtml
import analytics.ImageLoading.ImageLoader
import io.branch.indexing.BranchUniversalObject
import javax.inject.Inject
import kotlin.math.max
import ui.fragments.InjectedFragment as BaseFragment
import placedetail.PlacePanelInjector
import placedetail.LayoutChangeListener
import placedetail.PanelMotionListener
import placedetail.PanelTouchListener
import placedetail.SaveLocationItem as PlaceActionLinksAdapter
import placedetail.PlacePanelListener
import placedetail.WeekdayHoursAdapter
import layout.LayoutUtils
import viewutils.ScreenUtils.getScreenWidth
import app.places2.shareWithCallback
import app.places2.schemeUriBuilder
import app.text.ReadMoreTransformation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import views.setTextOrHide
import qe.AddressFormatter.formatWaitTime as getWaitTimeTextInfo

class PlacePanelFragment : BaseFragment(), PlacePanelListener {
    /**
     * The component must be a PlacePanelInjector, otherwise the cast throws ClassCastException;
     * placePanelPresenter has to be injected before onCreate, which attaches the fragment to it.
     */
    override fun inject(component: Any) = (component as PlacePanelInjector).injectPlacePanel(this)

    companion object {
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(PlacePanelFragment::binding)
    }

    @Inject
    lateinit var placePanelPresenter: PlacePanelPresenter
    /** The panel's presenter, as its hosts name it. */
    val presenter get() = placePanelPresenter

    @Inject
    lateinit var colorManager: ColorManager

    @Inject
    lateinit var actionHandler: DeepLinkHandler

    /**
     * The delegate clears the binding when the view is destroyed, so methods that can run without
     * a view check isBound before touching it.
     */
    var binding: FragmentPlacePanelBinding by clearOnDestroy()
    /**
     * Id of the selected place, null until selectPlace runs; every presenter callback that carries
     * a placeId is ignored unless it matches this value.
     */
    private var placeId: Int? = null
    var contentTopInset: Int = 0
    /**
     * Filled from window insets in onViewCreated; it stays 0 unless content padding was enabled in
     * attachBottomSheet.
     */
    var scrollBottomPadding = 0

    /**
     * The header size is the screen width at 16:9, e.g. 1080 wide gives 1080 * 9 / 16 = 607 by
     * integer division.
     */
    private var headerImageWidth: Int = 0
    private var headerImageHeight: Int = 0
    var bottomSheetBehavior: AppBarBottomSheetBehavior<FrameLayout>? = null
    /**
     * savedExpanded comes from the saved bundle and pendingExpanded from setExpanded calls made
     * before binding; onViewCreated prefers savedExpanded.
     */
    private var savedExpanded: Boolean? = null
    private var pendingExpanded: Boolean? = null
    /**
     * Stays null until the first onSheetStateChanged, so that first call never returns early.
     */
    var isExpanded: Boolean? = null
    val expandedState get() = isExpanded
    @set:JvmName("setPendingScrollResetFlag")
    var pendingScrollReset = false
    /**
     * True from onCreateView until onDestroyView.
     */
    private var isBound: Boolean = false
    private var bottomSheetView: FrameLayout? = null
    private var isContentPaddingEnabled = false

    // Prevents the screen reader from reading out inaccessible (outside of the peek
    // bar) elements on the panel when it is collapsed.
    private val accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
            // A null isExpanded counts as collapsed, so no node info is filled in before the first
            // state change.
            if (isExpanded == true) super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    var onPlaceSelected: ((Place) -> Unit)? = null
    var onLayoutChange: ((Boolean) -> Unit)? = null

    private var branchObject: BranchUniversalObject? = null

    /**
     * The triple's three parts fill the three address lines in order, and the selectable flag
     * applies to all of them.
     */
    override fun showAddressDetails(placeId: Int, address: Triple<String?, String?, String?>?, isSelectable: Boolean) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return
        binding.run {
            locationLine1.setTextOrHide(address?.first)
            locationLine2.setTextOrHide(address?.second)
            locationLine3.setTextOrHide(address?.third)
            locationLine1.setTextIsSelectable(isSelectable)
            locationLine2.setTextIsSelectable(isSelectable)
            locationLine3.setTextIsSelectable(isSelectable)
        }
    }

    /**
     * Despite the name, this fills the open-status indicator: true tints the icon with the open
     * color, false with the closed color, and null tints it white and hides it. A blank status
     * text hides the whole indicator, and the clock icon is turned off because it belongs to the
     * wait-time display.
     */
    override fun updateSaveState(placeId: Int, openStatus: Pair<Boolean?, String>) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return
        val (isOpen, statusText) = openStatus

        binding.openIndicator.run {
            this.openText.text = statusText
            clockIcon.isVisible = false
            colorManager.tintImageView(openIcon, if (isOpen == true) R.color.open_indicator else if (isOpen == false) R.color.closed_indicator else R.color.white)
            openIcon.isVisible = isOpen != null
            root.isVisible = statusText.isNotBlank()
        }
    }

    override fun showPlace(place: Place) {
        if (!isBound) return
        // Because placeId is nullable, a null value rejects every place here.
        if (place.id != placeId) return

        binding.run {
            // Requests the image at the header size worked out in onViewCreated, which is 0 by 0
            // before that has run.
            ImageLoader.loadImage(headerImage, place.imageUrl, R.drawable.ic_place_placeholder_header, size = headerImageWidth to headerImageHeight)
            placeNameText.text = place.name
            aboutText.text = place.description.fromHtml()
            aboutText.isVisible = place.description.isNotBlank()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is only written once the state is known, so its absence leaves savedExpanded
        // null instead of false.
        if (savedInstanceState?.containsKey("isExpanded") == true)
            savedExpanded = savedInstanceState.getBoolean("isExpanded")

        placePanelPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself.
        val b = FragmentPlacePanelBinding.inflate(inflater, container, false)
        binding = b

        isBound = true
        return b.root
    }

    /**
     * Before binding, the request is only stored. Not expanded means HALF_EXPANDED, not collapsed,
     * and onSheetStateChanged is called directly so isExpanded follows the request even while
     * bottomSheetBehavior is still null.
     */
    fun setExpanded(expanded: Boolean) {
        if (!isBound) {
            pendingExpanded = expanded
            return
        }
        val state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomSheetBehavior?.state = state
        onSheetStateChanged(state)
    }

    fun setSlideOffset(slideOffset: Float) {
        if (!isBound) return
        // Progress runs opposite to the offset: an offset of 1 gives progress 0, and 0.25 gives
        // 0.75.
        binding.motionLayout.progress = 1f - slideOffset
    }

    fun onSheetStateChanged(newState: Int) {
        // Only STATE_EXPANDED counts as expanded; half expanded, dragging and settling all count
        // as not expanded, and an unchanged result returns early.
        val isExpanding = newState == BottomSheetBehavior.STATE_EXPANDED
        if (isExpanding == isExpanded) return

        isExpanded = isExpanding

        // Prevent scrolling if not fully expanded
        if (isBound) binding.placePanelScrollView.isNestedScrollingEnabled = isExpanding

        // On expansion, a pending scroll reset is applied, the place is marked as recently
        // selected, and the motion layout is moved to progress 0.
        if (isExpanding) {
            if (pendingScrollReset && isBound) {
                scrollToTop()
            }
            placePanelPresenter.markRecentSelected()
            setSlideOffset(1f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that callbacks arriving later skip the view.
        isBound = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while the state is unknown.
        isExpanded?.run { outState.putBoolean("isExpanded", this) }
    }

    fun setPendingScrollReset(v: Boolean) {
        pendingScrollReset = v
        // Asking for a scroll reset while the sheet view is visible also asks the presenter for
        // the disclaimer.
        if (v && bottomSheetView?.isVisible == true) placePanelPresenter.showDisclaimer()
    }

    override fun collapseIfExpanded() {
        // Only a fully expanded sheet is affected, and it drops to half expanded, not to
        // collapsed.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
            setExpanded(false)
    }

    fun selectPlace(place: Place) {
        // Only a new id triggers a reload. The share object needs a context and stays null when
        // the fragment is detached. The disclaimer is requested on every call, whether or not the
        // place is the same.
        if (placeId == null || place.id != placeId) {
            placeId = place.id

            branchObject = context?.let { place.getBranchObject(it) }
            placePanelPresenter.setPlace(place)
        }

        placePanelPresenter.showDisclaimer()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachBottomSheet(view: FrameLayout, isContentPaddingEnabled: Boolean, onLayoutChange: (Boolean) -> Unit) {
        bottomSheetView = view
        this.isContentPaddingEnabled = isContentPaddingEnabled

        val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behavior = layoutParams.behavior as? AnchorSheetBehavior<*>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

        behavior as AppBarBottomSheetBehavior<FrameLayout>
        behavior.isFitToContents = false
        behavior.callback = object : AnchorSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Negative offsets are clamped to 0, so the motion progress never goes past 1.
                setSlideOffset(max(slideOffset, 0f))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChanged(newState)

                // State changes are reported to the presenter only while the sheet view is
                // visible, but isExpanded is updated either way.
                if (view.isVisible) {
                    placePanelPresenter.trackStateChange(newState)
                }
            }
        }
        bottomSheetBehavior = behavior

        // Every sheet starts half expanded.
        setExpanded(false)
        this.onLayoutChange = onLayoutChange
    }

    override val screenName: String? = null

    override fun setAdditionalMedia(placeId: Int, placeName: String, media: List<Media>) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return

        // A new adapter is built on each call; tapping an item opens the whole media list at the
        // tapped position, and the section is hidden when the list is empty.
        binding.additionalMediaLayout.run {
            additionalMediaList.adapter = MediaAdapter(placeName, media) { position ->
                actionHandler.openMedia(additionalMediaLayout, "place", placeId, placeName, media, position)
            }
            root.isVisible = media.isNotEmpty()
        }
    }

    override fun setActionLinks(placeId: Int, placeName: String, actions: List<ActionLink>, isFavorite: Boolean) {
        if (!isBound) return

        if (this.placeId == null || placeId != this.placeId) return
        // The first lambda adds or removes the place from favorites. The share lambda does nothing
        // if the view is gone or no share object was built when the place was selected.
        binding.actionLinksList.adapter = PlaceActionLinksAdapter(placeName, actions, isFavorite, { shouldAdd -> placePanelPresenter.addOrRemoveFromFavorites(shouldAdd) }) {
            if (!isBound) return@PlaceActionLinksAdapter
            val branchObject = this.branchObject ?: return@PlaceActionLinksAdapter
            branchObject.shareWithCallback(binding.root.context, "place-share", schemeUriBuilder)
        }
    }

    override fun dispatchPlaceSelected(place: Place) {
        onPlaceSelected?.invoke(place)
    }

    override fun openPlace(place: Place) {
        (activity as? BaseActivity)?.onPlaceSelected(place)
    }

    override fun setDistance(placeId: Int, drawable: Int, text: String?) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return

        // The icon is set even when text is null, but the whole distance row is hidden in that
        // case.
        binding.distanceView.run {
            icon.setImageResource(drawable)
            this.text.text = text
            root.isVisible = text != null
        }
    }

    override fun hideDistanceAndOpenStatus() {
        if (!isBound) return

        binding.distanceView.root.isVisible = false
        binding.openIndicator.root.isVisible = false
    }

    override fun setWaitTime(placeId: Int, waitTime: WaitTime?) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return

        // Reuses the open indicator. With no wait time the icon becomes invisible but keeps its
        // space, unlike the hidden icon in updateSaveState, and the indicator itself is always
        // shown.
        binding.openIndicator.run {
            val (statusText, showClock, colorId) = getWaitTimeTextInfo(root.context, waitTime?.state, waitTime?.waitMinutes)
            openText.text = statusText
            clockIcon.isVisible = showClock
            colorManager.tintImageView(openIcon, colorId)
            openIcon.isInvisible = waitTime == null
            root.isVisible = true
        }
    }

    override fun showDisclaimer(text: String) {
        (activity as BaseActivity?)?.run {
            val dialog = createNavInstructionDialog(null, text)
            dialog.setPositiveButton(getString(R.string.ok), null)
            showDialog(dialog, true)
        }
    }

    override fun setWeekdayHours(placeId: Int, hours: List<WeekdayHoursText>) {
        if (!isBound) return
        if (this.placeId == null || placeId != this.placeId) return

        binding.run {
            // The adapter is replaced even for an empty list, and the exception disclaimer shows
            // only when some day has an exceptionName.
            if (hours.isEmpty()) {
                hoursSubHeader.isVisible = false
                hoursList.isVisible = false
                hoursExceptionDisclaimer.isVisible = false
            } else {
                hoursSubHeader.isVisible = true
                hoursList.isVisible = true
                hoursExceptionDisclaimer.isVisible = hours.any { it.exceptionName != null }
            }

            hoursList.adapter = WeekdayHoursAdapter(hours)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (!isBound) return
        // The panel has no progress view: its content is dimmed until the place's data is in.
        binding.placePanelContentContainer.alpha = if (isLoading) 0.5f else 1f
    }

    fun scrollToTop() {
        // There is no isBound check, so callers must make sure the view exists; clearing the flag
        // keeps the next expansion from scrolling again.
        binding.placePanelScrollView.scrollTo(0, 0)
        pendingScrollReset = false
    }

    fun loadPlaceDetails() {
        placePanelPresenter.loadDetails()
    }

    fun updateSheetState(stateChanged: Boolean) {
        // Reports 0 unless stateChanged is true, and falls back to 0 when no behavior is attached.
        val state = if (stateChanged) bottomSheetBehavior?.state ?: 0 else 0

        placePanelPresenter.trackStateChange(state)
    }

    override fun setFavoriteEnabled(isFavorite: Boolean) {
        if (!isBound) return

        with(binding.actionLinksList) {
            // This needs setActionLinks to have installed the adapter first; only the item at
            // position 0 is refreshed with the new favorite state.
            val actionLinksAdapter = adapter as PlaceActionLinksAdapter
            actionLinksAdapter.isSaved = isFavorite
            actionLinksAdapter.notifyItemChanged(0)
        }
    }

    override fun setIndoorMapButtonVisible(visible: Boolean) {
        if (!isBound) return

        binding.indoorMapButton.isVisible = visible
    }

    override fun onResume() {
        super.onResume()
        placePanelPresenter.run {
            isActive = true
            // Re-sends the presenter's current place on resume so its details are fetched again.
            place?.let { setPlace(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply the reported insets to the scroll view's bottom padding.
        LayoutUtils.doOnApplyWindowInsets(binding.placePanelContentContainer) { top, bottom, _ ->
            contentTopInset = top
            scrollBottomPadding = if (isContentPaddingEnabled) bottom else 0
            binding.placePanelScrollView.setPadding(binding.placePanelScrollView.paddingLeft, binding.placePanelScrollView.paddingTop, binding.placePanelScrollView.paddingRight, scrollBottomPadding)
        }
        // Without an activity the width is 0, so the header image is requested at size 0 by 0.
        headerImageWidth = activity?.let { getScreenWidth(it) } ?: 0
        headerImageHeight = headerImageWidth * 9 / 16

        // Starts the motion layout at progress 1, the not-expanded look, before any saved or
        // pending expansion is applied.
        setSlideOffset(0f)

        // savedExpanded is never cleared, so it takes priority again if the view is recreated
        // without a new onCreate.
        val expanded = savedExpanded ?: pendingExpanded
        if (expanded != null) setExpanded(expanded)

        pendingExpanded = null

        binding.run {
            placePanelContentHeader.setOnTouchListener(PanelTouchListener(placePanelContentHeader, this@PlacePanelFragment))
            placePanelContentHeader.setOnClickListener(ScreenClickListener(this@PlacePanelFragment, 9))
            placePanelAnchorView.addOnLayoutChangeListener(LayoutChangeListener(this@PlacePanelFragment, binding))
            motionLayout.setTransitionListener(PanelMotionListener(this@PlacePanelFragment))
        }

        with(binding) {
            colorManager.run {
                tintTextView(indoorMapButton, R.color.primary)
                tintButton(indoorMapButton, R.color.primary)
                tintButton(navigateButton, R.color.primary)
            }

            indoorMapButton.setOnClickListener(ClickDispatcher(this@PlacePanelFragment, 7))
            navigateButton.setOnClickListener(ClickDispatchListener(this@PlacePanelFragment, 7))

            additionalMediaLayout.additionalMediaList.setHasFixedSize(true)

            aboutText.transformationMethod = ReadMoreTransformation(root.context)

            // These three views share the delegate, so the screen reader skips them while the
            // sheet is not fully expanded.
            actionLinksList.accessibilityDelegate = accessibilityDelegate
            additionalMediaLayout.additionalMediaList.accessibilityDelegate = accessibilityDelegate
            aboutText.accessibilityDelegate = accessibilityDelegate
        }
    }
}
