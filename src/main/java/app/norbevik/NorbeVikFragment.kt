/*
 * Drives an indoor turn-by-turn navigation screen. It hosts an indoor map through a coordinator,
 * passes the map's callbacks on to a presenter or back to that coordinator, and renders whatever
 * the presenter asks for: direction banners and speech, self-guided landmark steps, arrival images
 * and a parking-arrival dialog. The presenter is attached in onCreate, before any view exists.
 * onViewCreated then initializes the map first, wires the UI and listeners, reads the route
 * arguments, and launches the map at once or after a short wait. A few fields are shared across
 * these paths: the destination POI set on a POI click feeds analytics and cancelNav,
 * showExitPrompt decides the back-press prompt and how the map pauses and resumes, and
 * savedParking picks the parking or plain arrival flow.
 */
package app.norbevik

import ui.fragments.InjectedFragment as BaseFragment
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialContainerTransform
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.navigation.NavState
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.prinelio.client.ui.nav.NorbeVikPresenter
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.util.extensions.clearOnDestroy
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMNavStepInfo
import com.prinelio.map.GZMPlaceMapId
import com.jhu.findmyway2.R
import analytics.AnalyticsManager as Analytics
import analytics.ImageLoading.ImageLoader as ImageBindingAdapters
import common.imageFromUrl
import databinding.FragmentIndoorNavBinding
import deeplink.DeepLinkHandler
import dialogs.MessageDialogFragment
import app.clicklisteners.ContextChecker as EhrManager
import formatting.htmlToText
import app.indoor.map.IndoorMapCoordinator as IndoorFragmentHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment.NavigationListener as IndoorNavEventListener
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import paging.VariablePagerHeightCallback
import paging.syncWithAnchorSheet
import system.getVibrator
import system.isMapAppInstalled
import ui.color.ColorManager
import timber.log.Timber
import ui.hideWithSlideDown
import ui.resizeToAspectRatio
import viewutils.ScreenUtils.getScreenHeight as screenHeight
import viewutils.ScreenUtils.getScreenWidth as screenWidth
import ui.showWithSlideUp
import layout.LayoutUtils
import viewbinding.ViewPcapUserExperienceDialogBinding

/**
 * The map coordinator comes in through the constructor and defaults to a fresh instance; many map
 * callbacks below are forwarded to it, and its indoorMapFragment is the map window this screen
 * drives.
 */
class NorbeVikFragment(
    val indoorFragmentHelper: IndoorFragmentHelper = IndoorFragmentHelper(1, true)
) : BaseFragment(), NorbeVikContent, IndoorNavEventListener,
    IndoorMapWindowFragment.MapFragmentListener {
    /**
     * Dependencies are injected by casting the given component to NorbeVikFragmentInjector; a
     * component of any other type fails the cast with a ClassCastException.
     */
    override fun inject(component: Any) = (component as NorbeVikFragmentInjector).injectNorbeVik(this)

    companion object {
        // Reflective reference to the binding property, reachable from the class without an
        // instance of the fragment.
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(NorbeVikFragment::binding)
    }

    @Inject
    lateinit var presenter: NorbeVikPresenter

    @Inject
    lateinit var colorManager: ColorManager

    @Inject
    lateinit var ehrManager: EhrManager

    /**
     * Set in onCreateView; the private setter keeps other classes from replacing it, and the view
     * methods below reach the UI through it.
     */
    var binding: FragmentIndoorNavBinding by clearOnDestroy()
        private set

    /**
     * Built in onViewCreated from the mapNavigationDetail view; reading it earlier throws
     * UninitializedPropertyAccessException, so adjustMapPadding and the sheet changes in showSteps
     * and hideSelfGuided depend on the view having been created.
     */
    lateinit var bottomSheetBehavior: AnchorSheetBehavior<LinearLayout>
    /**
     * Created in onViewCreated over the step pager and given its per-position step lookup later,
     * in showSteps.
     */
    lateinit var variablePagerHeightCallback: VariablePagerHeightCallback
    /**
     * Created in onViewCreated, stopped and shut down in onDestroy; talk is the method that speaks
     * through it.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Incremented on every talk call, so each utterance gets its own ID string: "0", then "1", and
     * so on.
     */
    private var utteranceCounter = 0

    override val screenName = "NorbeVikMap"

    /**
     * Destination of the current route, filled only when a POI is clicked; until then analytics
     * and cancelNav see the initial values.
     */
    private var destinationPoiId: Int = 0
    private var destinationPoiName: String = ""

    /**
     * Starts true and is overwritten by setRefreshing; while true, back presses ask for
     * confirmation, and the value is also handed to the map's pause and resume calls.
     */
    private var showExitPrompt = true
    /**
     * Here the flag only toggles the loading overlay: true shows it and false hides it.
     * showLoading passes true and hideLoading passes false.
     */
    override fun setCancelable(isCancelable: Boolean) {
        binding.navigationLoadingOverlay.visibility = if (isCancelable) View.VISIBLE else View.GONE
    }

    /**
     * Saves the coordinator's current place ID under "currentPlaceId" only when one is set; a null
     * placeId leaves the bundle without that key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        indoorFragmentHelper.placeId?.let {
            outState.putInt("currentPlaceId", it)
        }
    }

    /**
     * The presenter gets this view and starts preloading map resources here, before the view is
     * inflated; onViewCreated later relies on it already being attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        presenter.preloadMapResources(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned root itself; the binding is stored before the root is returned.
        return FragmentIndoorNavBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * One delegate instance, built with this fragment, is shared by the overlay, the detail
     * container and the location button.
     */
    private val accessibilityHelper = MediaAccessibilityDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first. The steps below and the listener assignment read
        // indoorFragmentHelper.indoorMapFragment.
        indoorFragmentHelper.initIndoorMap(savedInstanceState, arguments, presenter, childFragmentManager, this)

        binding.apply {
            // The behavior is looked up on mapNavigationDetail, so the layout must give that view
            // an AnchorSheetBehavior; the sheet state read in adjustMapPadding comes from here.
            bottomSheetBehavior = AnchorSheetBehavior.from(mapNavigationDetail)

            variablePagerHeightCallback = VariablePagerHeightCallback(selfGuidedPager)

            // Accessibility
            motionLayoutOverlay.accessibilityDelegate = accessibilityHelper
            mapNavigationDetailContainer.accessibilityDelegate = accessibilityHelper
            myLocationButton.accessibilityDelegate = accessibilityHelper

            // Keep the top guideline of the self-guided steps state below the status bar
            LayoutUtils.doOnApplyWindowInsets(motionLayoutOverlay) { top, _, _ ->
                motionLayoutOverlay.getConstraintSet(R.id.selfGuidedSteps)?.let { constraintSet ->
                    constraintSet.getConstraint(R.id.topGuideline).layout.guideBegin = top
                    // A guideline is placed by begin, end or percent; resetting end and percent to
                    // -1 leaves the inset-based begin offset as the one that applies.
                    constraintSet.getConstraint(R.id.topGuideline).layout.guideEnd = -1
                    constraintSet.getConstraint(R.id.topGuideline).layout.guidePercent = -1.0f
                }
            }

            // Only the top edge of the direction banner takes inset padding, so it clears the
            // status bar while its bottom stays flush.
            LayoutUtils.applyPadding(navDirectionLayout, top = true, bottom = false)

            LayoutUtils.applyPadding(mapNavigationDetail)
            // Posted so the padding is computed after the first layout pass, when the panel has a
            // measured height rather than 0.
            mapNavigationDetail.post { adjustMapPadding() }

            colorManager.tintButton(stopButton, R.color.core_red, true)
            // Stopping and centering on the user are only reported to the presenter; any visible
            // change comes back through the presenter's calls into this view.
            stopButton.setOnClickListener {
                presenter.onStopNavClicked()
            }
            myLocationButton.setOnClickListener {
                presenter.setCenterOnUser(true)
            }

            // Bottom Sheet
            bottomSheetBehavior.isDraggable = false
            // The sheet starts locked; a tap on its peek section is left to the presenter, and
            // showSteps is what later makes the sheet draggable.
            detailPanelPeekSection.setOnClickListener {
                presenter.onDetailPanelClicked()
            }

            // The pager follows the anchor sheet's state, and the height callback resizes it as
            // pages change, using the step lookup given in showSteps.
            selfGuidedPager.syncWithAnchorSheet(bottomSheetBehavior)
            selfGuidedPager.registerOnPageChangeCallback(variablePagerHeightCallback)

            // Modal view
            LayoutUtils.applyPadding(selfGuidedView.root)
            activity?.let {
                // The landmark image in the modal is capped at a third of the screen height, e.g.
                // 800 px on a 2400 px tall screen, and sized to a 15:13 ratio from the screen
                // width; without an activity both are left as laid out.
                selfGuidedView.selfGuidedImage.maxHeight = screenHeight(it) / 3
                selfGuidedView.selfGuidedImage.resizeToAspectRatio(screenWidth(it), 15, 13)
            }
            colorManager.tintButton(selfGuidedView.confirmArrivalButton, R.color.primary, true)
            // Confirming reaches the presenter only while the button is enabled, which
            // onLandmarkSelected holds back for a while.
            selfGuidedView.confirmArrivalButton.setOnClickListener {
                presenter.confirmStep()
            }
            colorManager.tintButton(selfGuidedView.cancelNavButton, R.color.primary, false)
            selfGuidedView.cancelNavButton.setOnClickListener {
                // Cancelling passes the destination name, which keeps its initial value unless a
                // POI was clicked.
                presenter.cancelNav(destinationPoiName)
            }
        }

        // Set only after initIndoorMap has run; when the coordinator has no map fragment the
        // listener is not set at all.
        indoorFragmentHelper.indoorMapFragment?.navigationListener = this

        // savedParking is read from the arguments first; when absent it stays null and the screen
        // follows the non-parking arrival flow.
        arguments?.let { args ->
            savedParking = args.getParcelable("navParkingLocation")
            // Missing keys fall back to false, 0 and 0.0, so a route without coordinates is passed
            // on as LatLng(0.0, 0.0).
            val continueToOutdoorNav = args.getBoolean("continueToOutdoorNav", false)
            val destPlaceId = args.getInt("destPlaceId")
            val routingPlaceName = args.getString("routingPlaceName", "") ?: ""
            val longitude = args.getDouble("routingLongitude")
            val latitude = args.getDouble("routingLatitude")
            // The four values are handed to the presenter together, for use at the end of the
            // indoor path.
            presenter.setParamsForEndPath(
                continueToOutdoorNav,
                destPlaceId,
                routingPlaceName,
                LatLng(latitude, longitude)
            )
        }

        indoorFragmentHelper.setupPcapButton(binding.pcapButton, parentFragmentManager)
        // The engine initializes asynchronously; the language is set to the device default only
        // when initialization reports SUCCESS.
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.language = Locale.getDefault()
            }
        }

        // The stored voice preference is read and forced onto the presenter before the map is
        // launched.
        val voiceSetting = presenter.getVoicePreferenceSetting()
        presenter.forceSetVoiceGuidance(voiceSetting)

        // Without a valid IPS fix, wait before launching the map
        if (presenter.locationRepository.latestLocation.validIPS) {
            // With a valid IPS fix the map launches at once; otherwise launchMap is posted to the
            // main thread 3000 ms, i.e. three seconds, later.
            presenter.launchMap()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                presenter.launchMap()
            }, 3000L)
        }
    }

    override fun onDestroy() {
        // Stopping drops any speech in progress before shutdown releases the engine; the base
        // class is destroyed last.
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
    }

    /**
     * Called after the first layout and from the sheet callback set in showSteps. A collapsed
     * sheet pads the map by its peek height, any other non-dragging state by the panel's full
     * height, e.g. 120 px when collapsed versus 600 px for an expanded panel; while dragging, the
     * padding stays as it was.
     */
    fun adjustMapPadding() {
        val state = bottomSheetBehavior.state
        // No padding update while the sheet is being dragged
        if (state != BottomSheetBehavior.STATE_DRAGGING) {
            val padding = if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.peekHeight
            } else {
                binding.mapNavigationDetail.height
            }
            indoorFragmentHelper.indoorMapFragment?.setMapPadding(padding, true)
        }
    }

    /**
     * Both answers close the dialog first and then report yes or no to the presenter, passing
     * finishAfterAnswer through unchanged so the presenter decides whether the screen ends.
     */
    override fun showPcapUserExperienceDialog(finishAfterAnswer: Boolean) {
        val dialogBinding = ViewPcapUserExperienceDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(binding.root.context)
            .setTitle(getString(R.string.navigation_issue_dialog_title))
            .setView(dialogBinding.root)
        val dialog = showStyledDialog(builder)
        dialogBinding.noButton.setOnClickListener {
            dialog.dismiss()
            presenter.onPcapUserExperienceAnswered(false, finishAfterAnswer)
        }
        dialogBinding.yesButton.setOnClickListener {
            dialog.dismiss()
            presenter.onPcapUserExperienceAnswered(true, finishAfterAnswer)
        }
    }

    /**
     * Both groups of event codes log the same "NavEvent" with the current destination, and codes
     * in neither group are not logged. Every event, logged or not, then goes to the presenter with
     * its icon index and text.
     */
    override fun onNavEvent(navEvent: Int, iconIndex: Int, text: String) {
        when (navEvent) {
            1001, 1002, 1013, 1014
            -> Analytics.logEvent("NavEvent", mapOf("navEvent" to navEvent,
                "destinationPoiId" to destinationPoiId,
                "destinationPoiName" to destinationPoiName))

            1004, 1005, 1006
            -> Analytics.logEvent("NavEvent", mapOf("navEvent" to navEvent,
                "destinationPoiId" to destinationPoiId,
                "destinationPoiName" to destinationPoiName))
        }
        presenter.onNavEvent(navEvent, iconIndex, text)
    }

    override fun onNavNextStep(stepInfo: GZMNavStepInfo) {
        presenter.onNavNextStep(stepInfo)
    }

    /**
     * Adds the destination POI ID and name first, then lets the base class add its own entries to
     * the same map.
     */
    override fun addAnalyticsParams(params: MutableMap<String, Any>) {
        params["poiId"] = destinationPoiId
        params["poiName"] = destinationPoiName
        super.addAnalyticsParams(params)
    }

    /**
     * The message dialog is shown on the parent fragment manager with an empty tag, carrying the
     * given callback.
     */
    override fun showDialog(message: String?, dialogClosedCallback: () -> Unit) {
        MessageDialogFragment(message, dialogClosedCallback)
            .show(parentFragmentManager, "")
    }

    override fun setMyLocationButtonVisible(isVisible: Boolean) {
        binding.myLocationButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The detail panel's background marks whether pcap is ready, switching between two color
     * resources.
     */
    override fun setPcapReady(isReady: Boolean) {
        val color =
            if (isReady) R.color.pcap_enabled_banner_color else R.color.default_banner_color
        binding.mapNavigationDetail.setBackgroundResource(color)
    }

    /**
     * The segment's building and floor are first marked visible through onItemVisibilityChanged;
     * the dim overlay is only switched on here, and the detail panel is given an elevation of 100
     * at the same time.
     */
    override fun showRouteSegment(mapBuildingId: Int, mapFloorId: Int, showDimOverlay: Boolean) {
        onItemVisibilityChanged(mapBuildingId, mapFloorId, true)
        if (showDimOverlay) {
            binding.navigationDimOverlay.isVisible = showDimOverlay
            ViewCompat.setElevation(binding.mapNavigationDetail, 100.0f)
        }
    }

    /**
     * Back handling is switched off while paused, and the map pauses with the current
     * showExitPrompt value.
     */
    fun onFragmentPause() {
        disableBackCallback()
        indoorFragmentHelper.indoorMapFragment?.pauseMapView(showExitPrompt)
    }

    /**
     * The back callback consumes the press by returning true in two cases. An open media view is
     * closed through its close button's own handler. While showExitPrompt holds, a yes/no prompt
     * is shown whose yes calls goBack. Returning false otherwise lets the press reach default
     * handling. Afterwards the map resumes, queueResumeAction is called and the coordinator is
     * told.
     */
    fun onFragmentResume() {
        addBackPressCallback {
            if (binding.mediaView.isVisible) {
                // callOnClick reuses the listener that showMedia set, so the back press takes the
                // same closing path as a tap.
                binding.mediaCloseButton.callOnClick()
                true
            } else if (showExitPrompt) {
                val builder = AlertDialog.Builder(binding.root.context)
                    .setMessage(R.string.exit_nav_prompt)
                    .setNegativeButton(R.string.dialog_no, null)
                    .setPositiveButton(R.string.dialog_yes) { _, _ -> goBack() }
                showStyledDialog(builder)
                true
            } else {
                false
            }
        }
        indoorFragmentHelper.indoorMapFragment?.resumeMapView(showExitPrompt)
        queueResumeAction()
        indoorFragmentHelper.onResumed()
    }

    override fun onMapResumed() {
    }

    /**
     * Vibrates once for 500 ms. API 26 and later use a one-shot VibrationEffect at default
     * amplitude, older versions the plain duration call; without an activity or a vibrator nothing
     * happens.
     */
    override fun vibrate() {
        activity?.let { activity ->
            val vibrator = getVibrator(activity)
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    vibrator.vibrate(500)
                }
            }
        }
    }

    override fun resumeMapRendering() {
        indoorFragmentHelper.indoorMapFragment?.mapView?.resumeRendering(15000L)
    }

    /**
     * The reverse of showLoading: overlay and spinner are hidden and the nearest-entrance image is
     * shown.
     */
    override fun hideLoading() {
        setCancelable(false)
        binding.navigationLoadingIcon.visibility = View.GONE
        binding.proceedNearestEntranceImage.visibility = View.VISIBLE
    }

    /**
     * Nothing happens when the host activity is not a BaseActivity.
     */
    override fun showTitle(routingPlaceName: String) {
        (activity as? BaseActivity)?.setToolBarTitle(routingPlaceName)
    }

    /**
     * A disabled confirm button is drawn at 15% opacity rather than hidden, so it keeps its place
     * in the modal.
     */
    fun setConfirmArrivalEnabled(enabled: Boolean) {
        val confirmButton = binding.selfGuidedView.confirmArrivalButton
        confirmButton.isEnabled = enabled
        confirmButton.alpha = if (enabled) 1.0f else 0.15f
    }

    /** Logs how the self-guided view was dismissed, by the name the click handlers use. */
    fun trackSelfGuidedDismiss(type: String, action: String, ipsValid: Boolean?) =
        logSelfGuidedDismissEvent(type, action, ipsValid)

    /**
     * ipsValid goes into the event only when it is not null, so callers pass null to leave the key
     * out; e.g. ("steps", "confirm", true) logs three parameters.
     */
    fun logSelfGuidedDismissEvent(
        type: String,
        action: String,
        ipsValid: Boolean?
    ) {
        val params = mutableMapOf<String, Any>("selfGuidedType" to type, "action" to action)
        ipsValid?.let { valid -> params["ipsValid"] = valid }
        Analytics.logEvent("SelfGuidedDismissAction", params)
    }

    /**
     * Indices 1 to 12 each pick a direction drawable; e.g. 8 is the up arrow that showRetry uses.
     * Any other index makes the icon INVISIBLE, keeping its space in the banner. The text is then
     * shown, and spoken if asked, through showNotice.
     */
    override fun showStepTitle(iconIndex: Int, text: String, shouldTalk: Boolean) {
        Timber.d("Nav Directions. Icon Index: $iconIndex, Text: $text")
        val directionIcon = binding.navDirectionIcon
        directionIcon.visibility = View.VISIBLE
        when (iconIndex) {
            1 -> {
                directionIcon.setImageResource(R.drawable.ic_location_on_black_24dp)
            }
            2 -> {
                directionIcon.setImageResource(R.drawable.ic_enter_building)
            }
            3 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_continue)
            }
            4 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_arrow_left)
            }
            5 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_arrow_slight_left)
            }
            6 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_arrow_right)
            }
            7 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_arrow_slight_right)
            }
            8 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_arrow_up)
            }
            9 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_elevator_simple)
            }
            10 -> {
                directionIcon.setImageResource(R.drawable.ic_nav_stairs)
            }
            11 -> {
                directionIcon.setImageResource(R.drawable.ic_turnaround)
            }
            12 -> {
                directionIcon.setImageResource(R.drawable.ic_escalator)
            }
            else -> {
                directionIcon.visibility = View.INVISIBLE
            }
        }
        showNotice(text, shouldTalk)
    }

    override fun onSiteSelected(site: Site) {
        indoorFragmentHelper.onSiteSelected(site)
    }

    /**
     * QUEUE_FLUSH drops whatever is still queued or speaking, so the newest instruction replaces
     * the old one; the counter is read before it increments, so the first utterance ID is "0".
     */
    override fun talk(instructions: String) {
        textToSpeech.speak(instructions, TextToSpeech.QUEUE_FLUSH, null, "${utteranceCounter++}")
    }

    /**
     * The banner text is replaced on every call; speech follows only when shouldTalk is set.
     */
    override fun showNotice(directionsText: String, shouldTalk: Boolean) {
        binding.navDirectionText.text = directionsText
        if (shouldTalk) {
            talk(directionsText)
        }
    }

    /**
     * Acts only while the map window exists and reports navigation in progress; the flag reaches
     * the map view as 1 or 0.
     */
    override fun setButtonsEnabled(isEnabled: Boolean) {
        val mapWindowFragment = indoorFragmentHelper.indoorMapFragment
        if (mapWindowFragment != null && mapWindowFragment.isNavigationHappening) {
            mapWindowFragment.mapView
                ?.setNavInstruction(if (isEnabled) 1 else 0)
        }
    }

    /**
     * Updates the voice-guidance button. API 30 and later describe the on or off state with
     * stateDescription, older versions with contentDescription. The icon follows the state, and a
     * new click listener is built with the current value on each call so the toggle knows which
     * state it starts from.
     */
    override fun setVisible(visible: Boolean) {
        val voiceButton = binding.voiceButton
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                voiceButton.stateDescription = getString(R.string.state_description_on)
            } else {
                voiceButton.contentDescription = getString(R.string.voice_on)
            }
            voiceButton.setIconResource(R.drawable.ic_volume_up_32)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                voiceButton.stateDescription = getString(R.string.state_description_off)
            } else {
                voiceButton.contentDescription = getString(R.string.voice_off)
            }
            voiceButton.setIconResource(R.drawable.ic_volume_off_32)
        }
        voiceButton.setOnClickListener(VoiceNavToggleClickListener(this, visible))
    }

    /**
     * The flag becomes showExitPrompt; when false, the map window's presenter is also unregistered
     * from the default EventBus.
     */
    override fun setRefreshing(refreshing: Boolean) {
        showExitPrompt = refreshing
        if (!refreshing) {
            indoorFragmentHelper.indoorMapFragment?.let { mapWindowFragment ->
                EventBus.getDefault()
                    .unregister(mapWindowFragment.presenter)
            }
        }
    }

    /**
     * Ends the loading look and shows the icon for index 8 with the "proceed ahead" text, without
     * speaking it.
     */
    override fun showRetry() {
        binding.navigationLoadingIcon.visibility = View.GONE
        binding.proceedNearestEntranceImage.visibility = View.VISIBLE
        showStepTitle(
            8,
            getString(R.string.proceed_ahead),
            shouldTalk = false
        )
    }

    /**
     * With a floating button, the media view morphs out of that button; without one, it slides up.
     * Focus moves to the media view 300 ms later, and the close handler reverses whichever entry
     * path was used. A timed "FullscreenMediaModal" event starts once the view is set up.
     */
    override fun showMedia(displayedPlace: Place, floatingActionButton: ImageView?) {
        binding.apply {
            mediaImage.imageFromUrl(displayedPlace.imageUrl)
            mediaImage.contentDescription = getString(
                R.string.content_description_additional_media_image,
                displayedPlace.displayName
            )

            if (floatingActionButton != null) {
                // The transform is started before the visibility change, since a delayed
                // transition records the views before the call and animates to the state set after
                // it.
                startContainerTransform(floatingActionButton, mediaView)
                mediaView.visibility = View.VISIBLE
            } else {
                showWithSlideUp(mediaView)
            }
            root.postDelayed({
                mediaView.requestFocus()
            }, 300L)
            mediaCloseButton.setOnClickListener {
                if (floatingActionButton == null) {
                    hideWithSlideDown(mediaView)
                } else {
                    startContainerTransform(mediaView, floatingActionButton)
                    mediaView.visibility = View.GONE
                }
            }
        }

        val params = mapOf("type" to "navigation", "id" to displayedPlace.id)
        Analytics.startTimedEvent("FullscreenMediaModal", params)
    }

    /**
     * Logs a "steps"/"confirm" dismissal with ipsValid false and shows a waypoint-arrival error
     * with a single OK button; the media view itself is not touched. Without a context, only the
     * log happens.
     */
    override fun hideMedia() {
        logSelfGuidedDismissEvent("steps", "confirm", false)
        context?.let {
            val builder = AlertDialog.Builder(it)
                .setTitle(R.string.waypoint_arrival_error_title)
                .setMessage(R.string.waypoint_arrival_error_message)
                .setNeutralButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            showStyledDialog(builder)
        }
    }

    /**
     * The selected floor ID is stored in the coordinator's placeId field; selectFloor also lands
     * here.
     */
    override fun onFloorSelected(selectedFloorId: Int?) {
        indoorFragmentHelper.placeId = selectedFloorId
    }

    /**
     * An empty list changes nothing. Otherwise the pager gets an adapter whose callbacks jump to a
     * page and confirm the current one, the height callback looks steps up by position, and the
     * indicator is bound to the pager. The overlay then moves to its selfGuidedSteps state, and
     * the sheet is expanded and made draggable; hideSelfGuided undoes this.
     */
    override fun showSteps(steps: List<SelfGuidedStep>, hasIssues: Boolean) {
        if (steps.isNotEmpty()) {
            val pager = binding.selfGuidedPager
            pager.adapter = SelfGuidedStepAdapter(
                steps,
                LandmarkBindLambda(this),
                { position -> pager.currentItem = position },
                { presenter.onSelfGuidedStepConfirmed(pager.currentItem, hasIssues, steps) }
            )

            variablePagerHeightCallback.configure { position -> steps[position] }

            // The configurator leaves each tab as created; the indicator gets one tab per page.
            TabLayoutMediator(binding.selfGuidedPagerIndicator, binding.selfGuidedPager) { _, _ -> }.attach()

            binding.apply {
                motionLayoutOverlay.transitionToState(R.id.selfGuidedSteps)
                sheetSlider.visibility = View.VISIBLE
                selfGuidedPagerLayout.visibility = View.VISIBLE
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = true
            // Each state change is logged with the new state value and re-pads the map; sliding
            // does nothing.
            bottomSheetBehavior.callback = object :
                AnchorSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Analytics.logValueEvent("SelfGuidedStepsStateChange", newState)
                    adjustMapPadding()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        }
    }

    /**
     * The parameters go only to analytics as "ParkingArrival"; nothing changes on screen.
     */
    override fun showDetails(params: Map<String, Any>) {
        Analytics.logEvent("ParkingArrival", params)
    }

    /**
     * The parameters go only to analytics as "PoiArrival"; nothing changes on screen.
     */
    override fun showSummary(params: Map<String, Any>) {
        Analytics.logEvent("PoiArrival", params)
    }

    /**
     * Marks the modal visible on the map window's presenter, fills the image and the HTML-derived
     * description, then slides the modal up with confirmation locked. The lock lifts after 30000
     * ms, i.e. 30 seconds, in a coroutine on the fragment's lifecycleScope, which is cancelled if
     * the fragment is destroyed first. The "SelfGuidedModal" timed event started here ends in
     * hideSelfGuided.
     */
    override fun onLandmarkSelected(landmark: Landmark) {
        indoorFragmentHelper.indoorMapFragment?.presenter?.isSelfGuidedModalVisible = true
        ImageBindingAdapters.loadImage(
            binding.selfGuidedView.selfGuidedImage,
            landmark.imageUrl,
            R.drawable.ic_place_placeholder_header
        )
        binding.selfGuidedView.selfGuidedDescription.text = htmlToText(landmark.description)
        // Arrival can only be confirmed after a short wait
        setConfirmArrivalEnabled(false)
        lifecycleScope.launch {
            delay(30000L)
            setConfirmArrivalEnabled(true)
        }
        showWithSlideUp(binding.selfGuidedView.root)
        Analytics.startTimedEvent(
            "SelfGuidedModal",
            mapOf("landmarkId" to landmark.id, "landmarkName" to landmark.name)
        )
    }

    /**
     * The modal is checked first. If it is showing, the dismissal is logged, the map presenter's
     * flag is cleared, the modal slides down and its timed event ends, and the step pager is left
     * alone. Otherwise a visible pager is closed and the sheet is reset. If neither is visible,
     * nothing happens.
     */
    override fun hideSelfGuided(stepIndex: Int?) {
        if (binding.selfGuidedView.root.isVisible) {
            val type = if (binding.selfGuidedView.root.isVisible) {
                "modal"
            } else if (binding.selfGuidedPagerLayout.isVisible) {
                "steps"
            } else {
                ""
            }
            logSelfGuidedDismissEvent(type, "confirm", true)
            indoorFragmentHelper.indoorMapFragment?.presenter?.isSelfGuidedModalVisible = false
            hideWithSlideDown(binding.selfGuidedView.root)
            Analytics.endTimedEvent("SelfGuidedModal")
        } else if (binding.selfGuidedPagerLayout.isVisible) {
            logSelfGuidedDismissEvent("steps", "confirm", true)
            binding.apply {
                if (selfGuidedPagerLayout.isVisible) {
                    // The callback is removed before collapsing, so this collapse is neither
                    // logged nor passed to adjustMapPadding.
                    bottomSheetBehavior.callback = null
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    bottomSheetBehavior.isDraggable = false
                    sheetSlider.visibility = View.INVISIBLE
                    motionLayoutOverlay.transitionToState(R.id.norbeVik)
                    // The pager is hidden 100 ms after the overlay starts moving back to its
                    // norbeVik state, and only then does the presenter hear which step was
                    // dismissed; a null stepIndex skips that report.
                    selfGuidedPagerLayout.postDelayed({
                        selfGuidedPagerLayout.visibility = View.GONE
                        stepIndex?.let { presenter.onSelfGuidedStepsDismissed(it) }
                    }, 100L)
                }
                // A media view still open is hidden at once, without its close animation.
                if (mediaView.isVisible) {
                    mediaView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Posted so the page change runs after work already queued on the view, such as the layout
     * that follows a freshly set adapter.
     */
    override fun showStep(index: Int) {
        binding.mapNavigationDetail.post {
            binding.selfGuidedPager.currentItem = index
        }
    }

    /**
     * Moving the map during navigation, before arrival, stops centering on the user; the location
     * button turns it back on.
     */
    override fun onMapMoved() {
        if (presenter.isNavigating && !presenter.hasArrived) {
            presenter.setCenterOnUser(false)
        }
    }

    /**
     * Losing the map ends the whole activity, as does closing navigation below.
     */
    override fun onMapDestroyed() {
        activity?.finish()
    }

    override fun onNavigationClosed() {
        activity?.finish()
    }

    override fun onMapLoaded(siteId: Int, buildingId: Int, floorId: Int) {
        presenter.onMapLoaded(siteId, buildingId, floorId)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        indoorFragmentHelper.onLoadingChanged(isLoading)
    }

    override fun onNavStepUpdate(
        stepIndex: Int,
        distanceToDest: Long,
        distToStartOfStep: Long,
        distToNextStep: Long
    ) {
        presenter.onNavStepUpdate(
            stepIndex,
            distanceToDest,
            distToStartOfStep,
            distToNextStep
        )
    }

    /**
     * Only POIs are handled; other places are ignored. A POI becomes the destination and its panel
     * slides up. Outside a parking route, its arrival image, if it has one, is handed to the host
     * when that host is a NorbeVikActivity.
     */
    override fun onPlaceClicked(place: Place) {
        if (place is Poi) {
            indoorFragmentHelper.placeId = place.id
            showWithSlideUp(binding.mapNavigationDetail)
            destinationPoiId = place.id
            destinationPoiName = place.name
            if (savedParking == null) {
                place.arrivalImageUrl?.let { arrivalImageUrl ->
                    (activity as? NorbeVikActivity)?.showArrivalImage(arrivalImageUrl)
                }
            }
        }
    }

    /**
     * Hides the location, voice and pcap controls, then shows an arrival image. A parking route
     * shows the stored parking photo if the file exists, else a default parking icon; any other
     * route shows the arrival image container. The images appear only when the host is a
     * NorbeVikActivity, but the presenter is told of the arrival either way.
     */
    override fun showArrival() {
        binding.apply {
            myLocationButton.visibility = View.GONE
            voiceButton.visibility = View.GONE
            pcapButton.root.visibility = View.GONE
        }
        (activity as? NorbeVikActivity)?.let { navActivity ->
            if (savedParking != null) {
                val parkingImageFile = try {
                    // The photo is looked up as images/parking_image.jpg under the app's files
                    // directory; mkdirs creates the folder if needed, and a missing file leads to
                    // the default icon.
                    val imagesDir = File(navActivity.filesDir, "images")
                    imagesDir.mkdirs()
                    File(imagesDir, "parking_image.jpg")
                } catch (e: IOException) {
                    Timber.e(e)
                    null
                }
                if (parkingImageFile != null && parkingImageFile.exists()) {
                    val arrivalImageContainer = binding.navArrivalImageContainer
                    Glide.with(navActivity).load(parkingImageFile).into(arrivalImageContainer.navArrivalImage)
                    arrivalImageContainer.root
                        .startAnimation(AnimationUtils.loadAnimation(navActivity, R.anim.fade_in))
                    arrivalImageContainer.root.visibility = View.VISIBLE
                } else {
                    val parkingImage = binding.parkingImage
                    parkingImage.setImageResource(R.drawable.ic_parking_default)
                    parkingImage.startAnimation(AnimationUtils.loadAnimation(navActivity, R.anim.fade_in))
                    parkingImage.visibility = View.VISIBLE
                }
            } else {
                val arrivalImageRoot = binding.navArrivalImageContainer.root
                arrivalImageRoot.startAnimation(AnimationUtils.loadAnimation(navActivity, R.anim.fade_in))
                arrivalImageRoot.visibility = View.VISIBLE
            }
        }
        // savedParking is null for a non-parking route, and destinationPoiId keeps its initial 0
        // unless a POI was clicked.
        presenter.onArrived(savedParking, destinationPoiId)
    }

    /**
     * This and the camera, label, marker and map-position callbacks below are handed to the
     * coordinator with their arguments as they came.
     */
    override fun onFloorVisibilityChanged(buildingId: Int, floorId: Int, isVisible: Boolean) {
        indoorFragmentHelper.onFloorVisibilityChanged(buildingId, floorId, isVisible)
    }

    override fun onCameraAnimated(
        siteId: Int,
        buildingId: Int,
        lat: Float,
        lng: Float,
        withOrientation: Boolean,
        isBoundsUpdate: Boolean
    ) {
        indoorFragmentHelper.onCameraAnimated(siteId, buildingId, lat, lng, withOrientation, isBoundsUpdate)
    }

    /**
     * Map clicks go to the presenter rather than the coordinator, as do location updates below.
     */
    override fun onIndoorClick(mapClick: IndoorMapClick) {
        presenter.onMapClick(mapClick)
    }

    override fun onLabelRemoved(buildingId: Int, floorId: Int, mapKey: String) {
        indoorFragmentHelper.onLabelRemoved(buildingId, floorId, mapKey)
    }

    /**
     * The running navigation is stopped before a new one is started from the external trigger with
     * the same saved parking.
     */
    override fun onMapLoadRequested() {
        presenter.stopNav()
        presenter.startNavFromExternalTrigger(savedParking)
    }

    /**
     * Both navigation starters pass the target and the closed landmarks straight to the map window
     * and do nothing when it is missing; this one targets a map key, the next an x/y point.
     */
    override fun startNavigationToMapKey(
        mapBuildingId: Int,
        mapFloorId: Int,
        mapKey: String,
        state: NavState?,
        closedLandmarks: Array<GZMPlaceMapId>
    ) {
        indoorFragmentHelper.indoorMapFragment
            ?.navigateToMapKey(mapBuildingId, mapFloorId, mapKey, state, closedLandmarks)
    }

    override fun startNavigationToPoint(
        mapBuildingId: Int,
        mapFloorId: Int,
        x: Float,
        y: Float,
        state: NavState?,
        closedLandmarks: Array<GZMPlaceMapId>
    ) {
        indoorFragmentHelper.indoorMapFragment
            ?.navigateToPoint(mapBuildingId, mapFloorId, x, y, state, closedLandmarks)
    }

    /**
     * Morphs startView into endView within the root. Only endView is a target, and a scrimColor of
     * 0 is fully transparent, so the rest of the screen is not dimmed. Because the transition is
     * delayed, callers change visibility right after this call.
     */
    fun startContainerTransform(startView: View, endView: View) {
        val transform = MaterialContainerTransform()
        transform.startView = startView
        transform.endView = endView
        transform.addTarget(endView)
        transform.scrimColor = 0
        TransitionManager.beginDelayedTransition(binding.root, transform)
    }

    override fun onItemVisibilityChanged(itemId: Int, floorId: Int, isVisible: Boolean) {
        indoorFragmentHelper.onItemVisibilityChanged(itemId, floorId, isVisible)
    }

    override fun onMapPositionChanged(
        siteId: Int,
        buildingId: Int,
        latitude: Float,
        longitude: Float
    ) {
        indoorFragmentHelper.onMapPositionChanged(siteId, buildingId, latitude, longitude)
    }

    override fun onMarkerUpdated(placeType: Int, entityIndex: Int, entityId: Int) {
        indoorFragmentHelper.onMarkerUpdated(placeType, entityIndex, entityId)
    }

    override fun onLocationUpdated(location: GZMLocation) {
        presenter.onLocationUpdate(location)
    }

    override fun onMapPaused() {
    }

    /**
     * The presenter also learns whether the step pager is visible at the time of the update.
     */
    override fun onRouteUpdated(
        stepInfo: GZMNavStepInfo,
        allNavSteps: Array<GZMNavStepInfo>,
    ) {
        presenter.onRouteUpdated(stepInfo, allNavSteps, binding.selfGuidedPagerLayout.isVisible)
    }

    override fun showParams(params: Map<String, Any>) {
        Analytics.logEvent("VoiceToggle", params)
    }

    /**
     * Taken from the "navParkingLocation" argument; a non-null value marks a parking route, which
     * changes the POI click, arrival and map-reload paths.
     */
    private var savedParking: SavedParking? = null

    /**
     * Shown only through a BaseActivity host. The positive and open-map buttons both route to the
     * given place and coordinates through different listeners. The open-map button appears only
     * when a map app is installed, and the negative button finishes the activity.
     */
    override fun showParking(routingPlaceName: String, routingLatLng: LatLng, parkingType: ParkingType) {
        (activity as? BaseActivity)?.let { myActivity ->
            val (dialog, dialogBinding) = myActivity.showAlert(R.string.start_navigation_dialog_message2)
            dialogBinding.posBtn.apply {
                colorManager.tintTextView(this, R.color.primary)
                colorManager.tintButton(this, R.color.primary, false)

                setOnClickListener {
                    RouteToPlaceClickListener(this@NorbeVikFragment, myActivity, routingPlaceName, routingLatLng).onClick(this)
                }
            }

            dialogBinding.message.apply {
                text = when (parkingType) {
                    // A LEVEL parking type gets the level message; every other type gets the spot
                    // message.
                    ParkingType.LEVEL -> getString(R.string.youve_arrived_at_your_level)
                    else -> getString(R.string.youve_arrived_at_your_spot)
                }
                // getDimension already returns pixels, so the size is set in PX; a scaled unit
                // would convert it a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.youve_arrived_at_spot_text_size)
                )
            }

            val packageManager: PackageManager = myActivity.packageManager
            if (isMapAppInstalled(packageManager)) {
                dialogBinding.openMap.apply {
                    colorManager.tintTextView(this, R.color.primary)
                    colorManager.tintButton(this, R.color.primary, false)

                    visibility = View.VISIBLE

                    setOnClickListener {
                        RouteToPlaceAltClickListener(this@NorbeVikFragment, myActivity, routingPlaceName, routingLatLng).onClick(this)
                    }
                }
            }

            dialogBinding.negBtn.setOnClickListener { myActivity.finish() }
            dialog.show()
        }
    }

    /** The fragment's dialogs are shown through its activity, styled as the app's dialogs. */
    private fun showStyledDialog(builder: AlertDialog.Builder): AlertDialog =
        (requireActivity() as BaseActivity).showDialog(builder, true)

    /** The injected navigator; hands routes on to an outside maps app. */
    @Inject
    lateinit var actionHandler: DeepLinkHandler

    /**
     * Shows the overlay and spinner and hides the nearest-entrance image, the reverse of
     * hideLoading.
     */
    override fun showLoading() {
        setCancelable(true)
        binding.proceedNearestEntranceImage.visibility = View.GONE
        binding.navigationLoadingIcon.visibility = View.VISIBLE
    }

    /**
     * Errors reuse the message dialog with a callback that does nothing.
     */
    override fun showError(message: String) {
        showDialog(message) {}
    }

    /**
     * Ends the whole host activity, not just this fragment.
     */
    override fun dismiss() {
        activity?.finish()
    }

    /** Clears the direction banner until the next instruction arrives. */
    override fun showEmpty() {
        binding.navDirectionIcon.visibility = View.INVISIBLE
        binding.navDirectionText.text = ""
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.navigationLoadingIcon.isVisible = visible
    }

    /**
     * Routed through onFloorSelected, so the floor ID ends up as the coordinator's placeId.
     */
    override fun selectFloor(floor: Int) {
        onFloorSelected(floor)
    }

    /** A new route is about to be drawn: the old instruction goes away. */
    override fun clearRoute() {
        showEmpty()
    }

    /** The navigation screen has no building and floor selector. */
    override fun setFloorSelectorVisible(visible: Boolean) {
    }

    override fun onLabelAdded(siteId: Int, floorId: Int, label: String) {
        indoorFragmentHelper.onLabelAdded(siteId, floorId, label)
    }

    override fun onFloorSelectorClosed() {
        indoorFragmentHelper.onFloorSelectorClosed()
    }

    /**
     * Building and floor changes are ignored on this screen.
     */
    override fun onBuildingFloorChanged(buildingId: Int, floorId: Int, mapId: Int) {
    }
}
