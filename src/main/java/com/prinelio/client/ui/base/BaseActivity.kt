/*
 * Base class for the app's screens, owning the location-permission and location-settings flow, the
 * data-download progress dialog, the parking, arrival and navigation dialogs, toolbar styling and
 * shared-element transitions. User actions and presenter calls go through baseActivityPresenter
 * and actionHandler, and results come back through the ActivityActions overrides, which fill in or
 * show dialogs. Several dialogs are built in one call, kept in a field and completed by a later
 * call: showSettingsDialog then showParkingInfo, showFindingYouDialog then showAlert(String?),
 * showParkingTypeDialog then showSaveParkingButton, and refreshMap then updateDownloadProgress and
 * hideLoading. The lateinit collaborators must be assigned before BaseActivity.onCreate runs,
 * because it calls baseActivityPresenter.attachView at once.
 */
package com.prinelio.client.ui.base

import app.ui.actions.ActionMenuClickListener
import analytics.AnalyticsManager
import analytics.ImageLoading
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.transition.Transition
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import android.widget.TextView
import android.view.ViewGroup
import com.jhu.findmyway2.databinding.DialogAlertBinding
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import async.LocationResultCallback
import app.async.ResultCallbacks
import bindings.AppBarBinding
import com.jhu.findmyway2.databinding.ButtonRowBinding
import com.jhu.findmyway2.databinding.HeaderActionBinding
import bindings.LocatingUserBinding
import com.jhu.findmyway2.databinding.ViewParkingSavedDialogBinding as ParkingSavedDialogBinding
import ui.color.ColorManager
import com.bumptech.glide.Glide
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.prinelio.client.app.GZApplication
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.startup.StartupActivity
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ViewArrivalDialogBinding
import app.clicklisteners.ClickActionListener
import app.clicklisteners.ContextChecker
import actions.DismissListener
import app.clicklisteners.ScreenClickListener
import deeplink.DeepLinkHandler
import dialogviews.DialogDownloadManifestBinding
import app.availability2.DialogClickHandler
import install.AppInstallChecker
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layout.LayoutUtils
import logging.Logger
import app.navigation.ActivityActions
import app.navigation.ActivityDismissListener
import callbacks.BaseActivityCallback
import app.navigation.BookingClickListener
import app.navigation.ClickHandler
import app.navigation.DestinationClickListener
import app.navigation.DialogDismissListener
import app.navigation.DialogShowListener
import navigation.DismissNothingListener
import app.navigation.LocationSettingsListener
import navigation.DismissNothingListener as NoOpDismissHandler
import app.navigation.ParkingClickListener
import app.navigation.PlaceNameClickListener
import app.navigation.PlaceClickListener
import app.navigation.RedirectClickListener
import app.navigation.SheetDismissListener
import app.navigation.SiteClickListener
import permissions.PermissionHelper.hasBlePermission as hasBluetoothPermission
import permissions.PermissionHelper.hasLocationPermission
import app.navigation.PermissionResultCallback
import viewbinding.ViewListTagBinding
import widgets.RecyclerViewUtils

/**
 * Base activity that hosts the shared navigation, parking and data download dialogs.
 */
abstract class BaseActivity : AppCompatActivity(), ActivityActions {

    /**
     * Set only when requestLocationPermission has to show the system prompt, so the result of
     * permissionLauncher can reach the caller's callback.
     */
    var permissionCallback: ((Boolean, Boolean) -> Unit)? = null
    var onSettingsResult: ((Boolean) -> Unit)? = null
    var onLocationResult: ((Boolean) -> Unit)? = null
    /**
     * The coroutine started by startRoute when location is available; each route start stores the
     * new job here.
     */
    var locationJob: Job? = null
    /**
     * All four launchers are property initializers, so they are registered while the activity is
     * being constructed, which the Activity Result API requires to happen before the activity is
     * started.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))
    val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
        BaseActivityCallback(this))
    val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbacks(this))
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        LocationResultCallback(this, 3))

    /**
     * Open so subclasses can add their own cleanup; it reaches through baseActivityPresenter, so
     * it needs the presenter to be assigned.
     */
    open fun stopLocationTracking() {
        baseActivityPresenter.locationRepository.stopNativeLocationService()
    }

    lateinit var colorManager: ColorManager
    /**
     * Used from onCreate onward (attachView, onResume, refreshMap), so a subclass must set it
     * before calling super.onCreate or the first access throws.
     */
    lateinit var baseActivityPresenter: BaseActivityPresenter
    /**
     * Created lazily on first access, scoped to this activity and kept across configuration
     * changes.
     */
    val appViewModel: AppViewModel by viewModels()
    lateinit var actionHandler: DeepLinkHandler
    lateinit var ehrManager: ContextChecker
    /**
     * Built by showSettingsDialog and filled in later by showParkingInfo; dismissDialogs closes it
     * but leaves the reference in place.
     */
    var locatingUserDialog: Pair<Dialog, LocatingUserBinding>? = null
    /**
     * Built by showFindingYouDialog; showAlert(String?) writes the destination into its binding.
     */
    var destinationDialog: Pair<Dialog, HeaderActionBinding>? = null
    var arrivalDialog: Dialog? = null
    var returnToParkingDialog: Dialog? = null
    /**
     * Non-null exactly while a download dialog created by refreshMap is tracked;
     * onSaveInstanceState uses that to decide whether to reopen it after recreation.
     */
    var downloadDialog: AlertDialog? = null

    /**
     * Points at the bar inside the latest download dialog; updateDownloadProgress writes to it.
     */
    var downloadProgressBar: ProgressBar? = null

    // Tracks whether the shared element enter transition has completed
    var enterAnimationCompleted = false


    /**
     * Turns the boolean into the value sent under "userResponse", e.g. allowed = false sends
     * "decline" with the given event name.
     */
    fun logUserResponse(
        event: String,
        allowed: Boolean,
    ) {
        val response = if (allowed) "accept" else "decline"
        AnalyticsManager.track(
            event, mapOf(
                "userResponse" to response
            ))
    }

    /**
     * Tab selection opens the detail screen of that place through the deep-link handler.
     */
    override fun onTabSelected(placeId: Int) {
        actionHandler.openPlaceDetail(this, placeId)
    }

    /**
     * Restores the transition flag first, then attaches the presenter, which refreshMap depends on
     * (it calls monitorDownload).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            enterAnimationCompleted = savedInstanceState.getBoolean("enterAnimationCompleted")
        }
        baseActivityPresenter.attachView(this)
        // A download dialog that was showing before recreation is rebuilt, and progress monitoring
        // resumes in the new instance.
        if (savedInstanceState != null && savedInstanceState.getBoolean("downloadDialogVisible")) {
            refreshMap()
        }
    }

    /**
     * The framework calls this for each key, touch or trackball event dispatched to the activity,
     * so the context check runs on every interaction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        ehrManager.checkContext(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A tap outside the focused text field clears its focus and hides the keyboard
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                // Compares the raw position of the press with the field's visible rectangle; a
                // press inside the field keeps focus so the cursor can move.
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    KeyboardUtils.hideKeyboard(focusedView)
                }
            }
        }
        // The event is always passed on, so the press still reaches the view it landed on after
        // focus is cleared.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Sent as a closing event of the required-settings modal, with "enable" carrying the user's
     * choice.
     */
    fun logRequiredSettings(accepted: Boolean) {
        AnalyticsManager.trackClosingEvent(
            "RequiredSettingsModal", mapOf(
                "enable" to accepted))
    }

    fun onPlaceSelected(place: Place) {
        baseActivityPresenter.onPlaceSelected(place)
    }

    /**
     * Goes through showPlaceDetails, the same path as navigateToRoutePreview; detail is null for
     * ordinary place navigation.
     */
    fun startNavigation(
        placeName: String,
        placeId: Int,
        detail: ParkingRouteDetail? = null,
    ) {
        baseActivityPresenter.showPlaceDetails(placeName, placeId, detail)
    }

    /**
     * The download observer is removed before the dialog closes so no more progress reaches it;
     * clearing the field lets refreshMap build a new dialog and makes onSaveInstanceState record
     * that none is visible.
     */
    override fun hideLoading() {
        if (downloadDialog != null) {
            (application as? GZApplication)?.setDownloadObserver(null)
            downloadDialog?.dismiss()
            downloadDialog = null
        }
    }

    /**
     * Shown at once, with texts and listeners applied afterwards; when error is non-null a no-op
     * dismiss listener is set and the error is sent to analytics, and with a null error neither
     * happens.
     */
    fun showParkingDialog(title: String, message: String, error: String?) {
        val bindingDialog =
            RecyclerViewUtils.inflate(LayoutInflater.from(this))

        // Create and configure the dialog
        val dialog = Dialog(this, R.style.DialogTheme).apply {
            setContentView(bindingDialog.root)
            error?.let {
                setOnDismissListener(DismissNothingListener.INSTANCE)
            }
            show()
            error?.let {
                AnalyticsManager.sendEventWithContext("ReturnToParkingModal",
                    mapOf(
                        "error" to error
                    ))
            }
        }

        // Set text content from parameters
        bindingDialog.parkingDialogTitle.text = title
        bindingDialog.parkingDialogMessage.text = message

        // Apply color theme
        colorManager.tintButton(bindingDialog.parkingDialogButton, R.color.primary)

        // Set up click listeners
        bindingDialog.parkingDialogButton.setOnClickListener(DialogDismissListener(this, dialog))
        // A tap anywhere on the dialog's root also dismisses it, not only a tap on the button.
        bindingDialog.root.setOnClickListener(DialogDismissListener(this, dialog))
    }

    /**
     * Request code 0 and notification id 0 are fixed, so each call replaces the earlier
     * notification, and FLAG_UPDATE_CURRENT refreshes the same PendingIntent; FLAG_IMMUTABLE is
     * required for PendingIntents from API 31 on.
     */
    fun showParkingNotification(text: String?) {
        val intent = PendingIntent.getActivity(this,
            0,
            Intent(this, StartupActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // This formatted string becomes the body and the expanded text, while the caller's text
        // becomes the heading.
        val title = getString(R.string.once_arrived_notification, getString(R.string.app_name))
        val builder = NotificationCompat.Builder(this, "onsiteNotificationChannel")
        builder.setContentIntent(intent)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(text)
        builder.setContentText(title)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(title)
        builder.setStyle(style)
        builder.setColor(colorManager.resolveColor(
            R.color.primary))
        builder.setAutoCancel(true)
        // From API 26 on, priority and defaults come from the notification channel, so they are
        // set on the notification only on older versions.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setPriority(1)
            builder.setDefaults(-1)
        }
        NotificationManagerCompat.from(this).notify(0, builder.build())
    }

    /**
     * Returns the builder without buttons so callers add their own and show it through showDialog;
     * the banner becomes visible and is loaded only for a non-empty URL, and Glide is bound to the
     * application context rather than this activity.
     */
    fun createNavInstructionDialog(imageUrl: String?, message: String): AlertDialog.Builder {
        val binding =
            ViewListTagBinding.inflate(LayoutInflater.from(this))
        if (!imageUrl.isNullOrEmpty()) {
            val imageview = binding.bannerImage
            imageview.visibility = View.VISIBLE
            Glide.with(applicationContext).load(imageUrl).into(imageview)
        }
        colorManager.applyTextColor(
            binding.titleText,
            R.color.primary)
        binding.titleText.text = getString(R.string.attention)
        binding.messageText.text = message
        val builder = AlertDialog.Builder(this)
        builder.setView(binding.root)
        return builder
    }

    /**
     * The message resource is a format string whose first argument is filled with the app name;
     * the caller wires the buttons and shows the dialog.
     */
    fun createStartNavigationDialog(startNavMessageResId: Int): Pair<Dialog, ButtonRowBinding> {
        val binding = ButtonRowBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(binding.root)
        val messageFormat = getString(startNavMessageResId)
        binding.messageText.text = String.format(messageFormat, getString(R.string.app_name))
        return Pair(dialog, binding)
    }

    /**
     * Closes only the locating-user and finding-you dialogs; the arrival, return-to-parking and
     * download dialogs are left open.
     */
    fun dismissDialogs() {
        locatingUserDialog?.first?.dismiss()

        val dialog = destinationDialog?.first
        dialog?.dismiss()
    }

    /**
     * Closes the pending dialogs, logs the saved spot, then opens navigation with the parking
     * detail.
     */
    override fun startParkingNavigation(placeId: Int, parkingRouteDetail: ParkingRouteDetail) {
        dismissDialogs()
        val savedParking = parkingRouteDetail.savedParking
        // Milliseconds since the parking was saved, e.g. a timestamp of 1,000,000 read at
        // 1,600,000 gives 600,000 (ten minutes), assuming the timestamp uses the same clock as
        // System.currentTimeMillis.
        val parkedDuration = System.currentTimeMillis() - savedParking.timestamp
        AnalyticsManager.track(
            "LetsGoParking",
            mapOf(
                "site" to savedParking.mapSiteId,
                "building" to savedParking.mapBuildingId,
                "floor" to savedParking.mapFloorId,
                "x" to savedParking.x,
                "y" to savedParking.y,
                "type" to parkingRouteDetail.parkingType,
                "parkedDuration" to parkedDuration,
            ))
        actionHandler.openNorbeVik(this, placeId, parkingRouteDetail)
    }

    /**
     * withPermission becomes includeBackground for checkLocationSettings, so it decides whether
     * Bluetooth permissions are requested as well.
     */
    override fun startRoute(
        withPermission: Boolean,
        destName: String,
        destPlace: Place,
        detail: ParkingRouteDetail?,
    ) {
        // The first flag is ignored; the location checks are repeated here, so a denial that
        // reaches this callback as (false, false) ends in lookupNavInstruction.
        val onResult = { _: Boolean, bluetoothGranted: Boolean ->
            val locationManager = getSystemService("location") as LocationManager
            val locationEnabled =
                locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")
            if (locationEnabled && hasLocationPermission(this)) {
                // Launched in lifecycleScope, so the route work is cancelled when the activity is
                // destroyed.
                locationJob = lifecycleScope.launch(
                    block = StartRouteSuspendLambda(
                        this,
                        destName,
                        destPlace,
                        detail,
                        bluetoothGranted))
            } else {
                // Without an enabled GPS or network provider, or without location permission, the
                // presenter looks up a navigation instruction instead of locating the user.
                baseActivityPresenter.lookupNavInstruction(destName, destPlace)
            }
        }
        checkLocationSettings(withPermission, onResult)
    }

    /** The screen that opens a shared-element screen keeps its views in place while it leaves. */
    fun setupExitTransition() {
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // Shared elements are drawn in their own view hierarchy instead of the window overlay
        // while the screen leaves.
        window.sharedElementsUseOverlay = false
    }

    /**
     * The content view takes the transition name from the resource, so a view with the same name
     * in the calling screen morphs into this whole screen.
     */
    fun setupSharedElementTransition(transitionName: Int) {
        findViewById<View>(android.R.id.content).transitionName = getString(transitionName)
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        val enterTransition = MaterialContainerTransform()
        enterTransition.addTarget(android.R.id.content)
        // Status and navigation bar backgrounds are excluded so they stay fixed while the
        // container transforms.
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true)
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true)
        enterTransition.setDuration(300L)
        window.sharedElementEnterTransition = enterTransition
        val returnTransition = MaterialContainerTransform()
        returnTransition.addTarget(android.R.id.content)
        returnTransition.excludeTarget(android.R.id.statusBarBackground, true)
        returnTransition.excludeTarget(android.R.id.navigationBarBackground, true)
        returnTransition.setDuration(250L)
        window.sharedElementReturnTransition = returnTransition
        // Only completion sets the flag; a cancelled transition leaves it false, and
        // onSaveInstanceState keeps it across recreation.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                enterAnimationCompleted = true
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionStart(transition: Transition) {
            }
        })
    }

    /**
     * Same callback as setupExitTransition but leaves the overlay setting unchanged.
     */
    fun setupExitSharedElementCallback() {
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
    }

    /**
     * Callable from subclasses on their app bar binding; LayoutUtils is asked for top padding but
     * not bottom, since setFullscreenLayout lets content draw under the system bars.
     */
    fun AppBarBinding.applyToolbarColors() {
        val container = toolbarContainer
        LayoutUtils.applyPadding(container, top = true, bottom = false)
        colorManager.applyBackgroundColor(container, R.color.toolbar_bg)
        colorManager.applyTextColor(
            toolbarTitle,
            R.color.drawer_arrow_bg)
    }

    /**
     * The built-in title is cleared so only the custom toolbarTitle text shows; modal screens swap
     * the up arrow for a close icon with a matching content description.
     */
    fun AppBarBinding.setupToolbar(title: String, isModal: Boolean) {
        setSupportActionBar(toolbar)
        toolbar.title = ""
        toolbarTitle.text = title
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            if (isModal) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
                actionBar.setHomeActionContentDescription(R.string.content_description_close)
            } else {
                actionBar.setHomeActionContentDescription(R.string.content_description_back)
            }
        }
        // Tinting runs after the indicator is set, so the close icon of a modal screen is tinted
        // too; either icon may be null.
        toolbar.navigationIcon?.let {
            colorManager.tintDrawable(it, R.color.drawer_arrow_bg)
        }
        toolbar.overflowIcon?.let {
            colorManager.tintDrawable(it, R.color.drawer_arrow_bg)
        }
        toolbar.setNavigationOnClickListener(ScreenClickListener(this@BaseActivity, 4))
    }

    /**
     * A tab switch opens the spot-parking screen for the place.
     */
    override fun switchTab(placeId: Int) {
        actionHandler.openSpotParking(this, placeId)
    }

    /**
     * Same cleanup as hideLoading, done before super.onDestroy so the dialog's window is not left
     * attached to a destroyed activity.
     */
    override fun onDestroy() {
        if (downloadDialog != null) {
            (application as? GZApplication)?.setDownloadObserver(null)
            downloadDialog?.dismiss()
            downloadDialog = null
        }
        super.onDestroy()
    }

    /**
     * Both keys are read back in onCreate; the download flag is true whenever the field is
     * non-null, even if that dialog is no longer showing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("enterAnimationCompleted", this.enterAnimationCompleted)
        // Save whether the download dialog is visible
        outState.putBoolean("downloadDialogVisible", downloadDialog != null)
        super.onSaveInstanceState(outState)
    }

    /**
     * Packs the parking arguments into one ParkingRouteDetail and passes an empty place name to
     * showPlaceDetails.
     */
    override fun navigateToRoutePreview(
        placeId: Int,
        savedParking: SavedParking,
        parkingType: String,
        hasStairsOrElevator: Boolean,
        floorId: Int?,
        buildingName: String?,
        location: LatLng?,
    ) {
        val detail = ParkingRouteDetail(savedParking,
            parkingType,
            hasStairsOrElevator,
            floorId,
            buildingName,
            location)
        baseActivityPresenter.showPlaceDetails(
            "", placeId, detail)
    }

    /**
     * Open so subclasses can run their own steps when a dialog is closed.
     */
    open fun closeDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * StartupActivity is excluded from download resumption; a pending download takes precedence
     * over a stored manual download, and at most one of the two restarts.
     */
    override fun onResume() {
        super.onResume()
        if (this is StartupActivity) {
            return
        }
        val presenter = baseActivityPresenter
        if (presenter.downloadPending) {
            presenter.resumeDownload()
            return
        }
        // A manual download is stored as JSON under "manualDownloadInProgress"; a null value or
        // JSON that Jackson cannot read leaves the trigger null, and nothing restarts.
        if (presenter.sharedPreferencesStash.preferences.contains("manualDownloadInProgress")) {
            val stash = presenter.sharedPreferencesStash
            var trigger: DataDownloadTrigger? = null
            try {
                val json = stash.preferences.getString("manualDownloadInProgress", null)
                if (json != null) {
                    trigger = jacksonObjectMapper().readValue(json,
                        object : TypeReference<DataDownloadTrigger>() {})
                }
            } catch (exception: Exception) {
            }

            if (trigger != null) {
                presenter.triggerDataDownload(trigger)
                return
            }
        }
    }

    /**
     * Does nothing while a download dialog is showing, so repeated calls neither stack dialogs nor
     * register the observer twice.
     */
    @SuppressLint("InflateParams")
    override fun refreshMap() {
        val dialog = downloadDialog
        if (dialog == null || !dialog.isShowing) {
            val binding = DialogDownloadManifestBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.downloading_data)
                .setView(binding.root)
                .setCancelable(false)
            // Non-cancelable and not closed by an outside tap, so only hideLoading or onDestroy
            // removes it; if the activity is finishing, showDialog returns it without showing it.
            downloadDialog = showDialog(builder, false)

            // The bar starts at 0, and updateDownloadProgress moves it as the presenter reports
            // progress.
            downloadProgressBar = binding.downloadProgressBar
            downloadProgressBar?.let {
                colorManager.tintProgressBar(it)
                it.progress = 0
            }

            (application as? GZApplication)?.registerDownloadObserver("downloadProgress")
            // The observer is registered before monitoring starts, so progress is delivered as
            // soon as it is reported.
            baseActivityPresenter.monitorDownload()
        }
    }

    override fun showRouteMenu() {
        startActivity(Intent(this, LevelParkingActivity::class.java))
    }

    /**
     * The save button label depends on the type; any type other than LEVEL or SPOT keeps the label
     * from the layout.
     */
    override fun showParkingTypeDialog(
        mapLevelId: Int,
        siteName: String,
        parkingType: ParkingType,
        poiName: String,
        hasStairsOrElevator: Boolean,
    ) {
        Logger.log("Attempting to show dialog in Activity: " + localClassName)
        val dialog = Dialog(this, R.style.DialogTheme)
        val binding = ViewArrivalDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.siteNameText.text = siteName
        val saveParkingButton = binding.saveParkingButton
        colorManager.applyBackgroundColor(saveParkingButton,
            R.color.primary)
        if (parkingType == ParkingType.LEVEL) {
            saveParkingButton.setText(R.string.save_parking_level)
        } else if (parkingType == ParkingType.SPOT) {
            saveParkingButton.setText(R.string.save_parking_spot)
        }
        saveParkingButton.setOnClickListener(ParkingClickListener(this,
            parkingType,
            saveParkingButton,
            poiName,
            mapLevelId,
            dialog))
        // With stairs or an elevator, the save option and its "or" text are hidden;
        // showSaveParkingButton can make the button visible again later.
        if (hasStairsOrElevator) {
            saveParkingButton.visibility = View.GONE
            binding.orText.visibility = View.GONE
        }
        val goToDestination = getString(R.string.go_to_destination)
        val doneButton = binding.parkingDialogDoneButton
        doneButton.text =
            String.format(goToDestination,
                poiName)
        colorManager.applyBackgroundColor(doneButton,
            R.color.primary)
        colorManager.applyTextColor(doneButton,
            R.color.primary)
        doneButton.setOnClickListener(DestinationClickListener(dialog,
            this,
            siteName,
            mapLevelId))
        binding.cancelButton.setOnClickListener(ClickActionListener(dialog, 2))
        dialog.setOnDismissListener(SheetDismissListener(this))
        dialog.show()
        // Kept so showSaveParkingButton can find the save button in this dialog.
        arrivalDialog = dialog
    }

    /**
     * Fills in the dialog built by showSettingsDialog, replacing its spinner with walk and drive
     * choices; nothing happens when no such dialog exists.
     */
    override fun showParkingInfo(
        placeName: String,
        mapLevelId: Int?,
        detail: ParkingRouteDetail?,
    ) {
        val pair = locatingUserDialog
        if (pair != null) {
            val dialog = pair.first
            val binding = pair.second
            binding.cantLocateTitleText.text = getString(R.string.cant_locate_you)
            val message = getString(R.string.would_you_prefer_to_walk_or_drive, placeName)
            val spannableText = SpannableStringBuilder(message)
            // Bolds the place name and relies on the formatted text ending with the name plus
            // exactly one character, e.g. "Walk or drive to Lobby?" (length 23) with "Lobby"
            // (length 5) bolds from 17 to 22.
            spannableText.setSpan(
                StyleSpan(Typeface.BOLD),
                message.length - placeName.length - 1,
                message.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.messageText.text = spannableText
            binding.dialogSpinner.visibility = View.GONE

            colorManager.applyBackgroundColor(binding.walkButton, R.color.primary)
            binding.walkButton.visibility = View.VISIBLE
            binding.walkButton.setOnClickListener(ClickHandler(mapLevelId, this, detail, 0))

            binding.orText.visibility = View.VISIBLE
            colorManager.applyBackgroundColor(binding.driveButton, R.color.primary)
            colorManager.applyTextColor(binding.driveButton, R.color.primary)
            binding.driveButton.visibility = View.VISIBLE
            binding.driveButton.setOnClickListener(PlaceClickListener(mapLevelId, this, placeName))

            binding.locatingUserDialog.visibility = View.VISIBLE
            binding.locatingUserDialogCancelButton.setOnClickListener(DialogDismissListener(dialog, this))
        }
    }

    /**
     * Builds the locating-user dialog with a tinted spinner; showParkingInfo and dismissDialogs
     * later reach it through locatingUserDialog.
     */
    override fun showSettingsDialog() {
        val binding = LocatingUserBinding.inflate(layoutInflater)
        colorManager.tintProgressBar(binding.locatingUserSpinner)
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener(ActivityDismissListener(this, 0))
        dialog.show()

        locatingUserDialog = Pair(dialog, binding)
    }

    /**
     * The overlay-themed dialog is kept so showAlert(String?) can add the destination text and
     * close button.
     */
    override fun showFindingYouDialog() {
        val binding = HeaderActionBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.FindingYouOverlayTheme)
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener(ActivityDismissListener(this, 1))
        dialog.show()

        destinationDialog = Pair(dialog, binding)
    }

    /**
     * Builds and shows the return-to-parking dialog, logging an analytics event each time it
     * opens.
     */
    override fun openSiteDetail(site: Site, parkingPlace: Poi, displayName: String) {
        val inflater = LayoutInflater.from(this)
        val binding = ParkingSavedDialogBinding.inflate(inflater)
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener(NoOpDismissHandler.INSTANCE)
        dialog.show()
        AnalyticsManager.sendBareEvent("ReturnToParkingModal")
        // LEVEL parking shows the place image (with a placeholder while loading) and a badge;
        // other types show a parking pin and a different card click action.
        if (site.parkingType == ParkingType.LEVEL) {
            binding.parkingDialogTitle.text = getString(R.string.return_to_level,
                displayName)
            binding.levelImage.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoading.loadImage(binding.levelImage,
                parkingPlace.imageUrl,
                R.drawable.ic_place_placeholder_header)
            binding.parkingBadgeIcon.visibility = View.VISIBLE
            binding.returnToParkingText.visibility = View.INVISIBLE
            binding.parkingCard.setOnClickListener(ActionMenuClickListener(this, dialog, 1))
        } else {
            binding.parkingDialogTitle.text = getString(R.string.return_to_parking)
            binding.levelImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.levelImage.setImageResource(R.drawable.ic_parking_pin)
            binding.parkingBadgeIcon.visibility = View.GONE
            binding.returnToParkingText.visibility = View.GONE
            binding.parkingCard.setOnClickListener(SiteClickListener(this, dialog, site))
        }
        binding.levelImage.visibility = View.VISIBLE
        binding.parkingReminderIcon.visibility = View.INVISIBLE
        binding.closeButton.setOnClickListener(ClickActionListener(dialog, 2))
        colorManager.applyBackgroundColor(binding.parkingDialogDoneButton,
            R.color.primary)
        binding.parkingDialogDoneButton.text = getString(R.string.lets_go)
        binding.parkingDialogDoneButton.setOnClickListener(DialogClickHandler(dialog,
            this, 1))
        // Kept in a field; nothing in this class reads it back.
        returnToParkingDialog = dialog
    }

    /**
     * Answers at once when permission is already held: foreground only gives (true, false), and
     * foreground plus hasBluetoothPermission with includeBackground gives (true, true); any other
     * case prompts the system.
     */
    fun requestLocationPermission(
        includeBackground: Boolean,
        onResult: (Boolean, Boolean) -> Unit,
    ) {
        val hasForeground = hasLocationPermission(this)
        if (hasForeground) {
            if (!includeBackground) {
                onResult(true, false)
                return
            }
            val hasBackground = hasBluetoothPermission(this)
            if (hasBackground) {
                onResult(true, true)
                return
            }
        }
        // Stored before launching so the result callback can reach it.
        this.permissionCallback = onResult
        val sdkGte31 = Build.VERSION.SDK_INT >= 31
        // Bluetooth scan and connect are runtime permissions only from API 31 on, so they are
        // added only there and only when includeBackground is set; otherwise only coarse and fine
        // location are requested.
        val permissions = if (includeBackground && sdkGte31) {
            arrayOf<String>("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT")
        } else
            arrayOf<String>("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")
        permissionLauncher.launch(permissions)
    }

    /**
     * Runs the permission step first; the settings check happens only after location is granted,
     * and a denial reports (false, false) without checking settings; a null onResult means nothing
     * is reported.
     */
    fun checkLocationSettings(
        includeBackground: Boolean = false,
        onResult: ((Boolean, Boolean) -> Unit)? = null,
    ) {
        requestLocationPermission(includeBackground) { granted: Boolean, bluetoothGranted: Boolean ->
            if (granted) {
                val activity = this
                val resultHandler =
                    BluetoothEnableLambda(includeBackground, bluetoothGranted, activity, onResult)
                // Ask Play services whether the device settings allow high-accuracy location
                val settingsClient = LocationServices.getSettingsClient(activity)
                val request = LocationRequest.create()
                request.setPriority(100)
                // setNeedBle also asks that BLE scanning be on, so a device with location on but
                // BLE scanning off still fails the check.
                val settingsRequest = LocationSettingsRequest.Builder()
                    .addLocationRequest(request)
                    .setNeedBle(true)
                    .build()
                // The outcome reaches BluetoothEnableLambda through LocationSettingsListener,
                // together with the Bluetooth grant and the caller's callback.
                settingsClient.checkLocationSettings(settingsRequest)
                    .addOnCompleteListener(LocationSettingsListener(resultHandler, activity))
            } else {
                onResult?.invoke(false, false)
            }
        }
    }

    /** checkLocationSettings with includeBackground at its default (false). */
    fun requestLocationPermissionDefault(onGranted: ((Boolean, Boolean) -> Unit)?) =
        checkLocationSettings(onResult = onGranted)

    /**
     * Public entry point that hands the trigger straight to the presenter.
     */
    fun startDownload(trigger: DataDownloadTrigger) {
        baseActivityPresenter.triggerDataDownload(trigger)
    }

    /**
     * Non-cancelable with no outside-tap close, so only the OK button closes it; the returned
     * dialog is not stored in downloadDialog.
     */
    override fun showEmptyState() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error))
        builder.setMessage(R.string.issue_downloading_manifest_data)
        builder.setPositiveButton(R.string.ok, null)
        builder.setOnDismissListener(DismissListener(this, 1))
        builder.setCancelable(false)
        showDialog(builder, false)
    }

    /**
     * Looks up the button by id in the arrival dialog; if there is no dialog or no such view,
     * nothing happens.
     */
    override fun showSaveParkingButton() {
        val dialog = arrivalDialog
        if (dialog != null) {
            val saveParkingButton = dialog.findViewById<Button>(R.id.saveParkingButton)
            if (saveParkingButton != null) {
                colorManager.applyBackgroundColor(saveParkingButton, R.color.primary)
                saveParkingButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * OK sends the user on to the redirect place; the dialog uses showDialog's defaults and can be
     * closed by an outside tap.
     */
    override fun showMessage(
        redirectPlaceName: String,
        redirectPlaceId: Int,
        message: String,
        imageUrl: String?,
    ) {
        val builder = createNavInstructionDialog(imageUrl, message)
        builder.setPositiveButton(
            getString(R.string.ok),
            PlaceNameClickListener(this, redirectPlaceName, redirectPlaceId))
        showDialog(builder)
    }

    /**
     * The message is wrapped in the instructions text; the positive button follows the redirect
     * and the negative button continues to the original place.
     */
    override fun showOptionalRedirectDialog(
        placeName: String,
        placeId: Int,
        redirectPlaceName: String,
        redirectPlaceId: Int,
        message: String,
        imageUrl: String?,
    ) {
        val instructions = getString(R.string.optional_redirect_instructions, message)
        val builder = createNavInstructionDialog(imageUrl, instructions)
        builder.setPositiveButton(getString(R.string.change),
            RedirectClickListener(this, redirectPlaceName, redirectPlaceId))
        builder.setNegativeButton(getString(R.string.continue_text),
            PlaceNameClickListener(this, placeName, placeId))
        showDialog(builder)
    }

    override fun navigateToLocation(
        destLatLng: LatLng,
        destName: String?,
        navigationMode: Int?,
        roomName: String?,
    ) {
        val (dialog, binding) = createStartNavigationDialog(R.string.start_navigation_dialog_message)
        createStartNavigationDialog(R.string.start_navigation_dialog_message)
        // Cancel uses the same listener as the cancel buttons of the other dialogs.
        binding.cancelButton.setOnClickListener(ClickActionListener(dialog, 2))
        // The map-app button is always set up; the second app's button is set up only when
        // AppInstallChecker reports it installed, and otherwise keeps its layout visibility.
        setupDialogButton(binding.googleMapsButton, this, navigationMode, dialog, roomName) {
            actionHandler.openGoogleMapsNavigation(this, destName, destLatLng)
        }
        val packageManager = applicationContext.packageManager
        if (AppInstallChecker.isWazeInstalled(packageManager)) {
            setupDialogButton(binding.wazeButton, this, navigationMode, dialog, roomName) {
                actionHandler.openWazeNavigation(this, destName, destLatLng)
            }
        }
        dialog.show()
    }

    /**
     * Passes the error on to showParkingDialog, so the no-op dismiss listener and the analytics
     * event are both applied.
     */
    override fun showParkingUnavailableDialog(titleResId: Int, analyticsError: String) {
        val title = getString(titleResId)
        val message = getString(R.string.parking_unavailable_message)
        showParkingDialog(title, message, analyticsError)
    }

    /**
     * Creates, configures and shows any builder-based dialog; the dialog is shown only when the
     * activity is not finishing, and is returned either way.
     */
    fun showDialog(
        withButtons: AlertDialog.Builder,
        canceledOnTouchOutside: Boolean = true,
        expandOnPhone: Boolean = false,
    ): AlertDialog {
        val dialog = withButtons.create()
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setOnShowListener(DialogShowListener(this, dialog))
        if (!isFinishing()) {
            // With expandOnPhone and a smallest width of 411dp the window is widened to match the
            // parent; at 720dp it keeps its wrapped width.
            dialog.show()
            // On a phone (narrower than 600dp) the dialog takes the full width, e.g. for long text.
            if (expandOnPhone && resources.configuration.smallestScreenWidthDp < 600) {
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }

    /**
     * A dialog with [messageRes] and yes/no buttons (open-map hidden); the caller wires the
     * buttons and shows it.
     */
    fun showAlert(@StringRes messageRes: Int): Pair<Dialog, DialogAlertBinding> {
        val binding = DialogAlertBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(binding.root)
        binding.message.setText(messageRes)
        return Pair(dialog, binding)
    }

    /** Shows [title] in the screen's app bar (AppBarBinding.toolbarTitle), where it has one. */
    fun setToolBarTitle(title: String) {
        // Screens without a toolbarTitle view get null from findViewById, so the call does
        // nothing.
        findViewById<TextView>(R.id.toolbarTitle)?.text = title
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Runs after the content is set, so on versions below API 30 the content view exists when
        // its flags are applied.
        this.setFullscreenLayout()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        this.setFullscreenLayout()
    }

    /**
     * On API 30 and later the window stops fitting system windows; older versions set the legacy
     * flags on the content view.
     */
    fun setFullscreenLayout() {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
        } else {
            // LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
            findViewById<View>(android.R.id.content).systemUiVisibility = 1792
        }
    }

    /**
     * Open dialogs are closed before the route preview opens.
     */
    override fun openPlaceUrl(placeName: String, placeId: Int) {
        dismissDialogs()
        actionHandler.openRoutePreview(this, placeName, placeId)
    }

    /**
     * Progress that arrives while no download dialog exists is dropped.
     */
    override fun updateDownloadProgress(progress: Int) {
        if (downloadProgressBar == null) {
            return
        } else {
            downloadProgressBar!!.progress = progress
            return
        }
    }

    /**
     * Shows the destination in the finding-you dialog.
     */
    override fun showAlert(destinationLocation: String?) {
        // Does nothing when the finding-you dialog is absent; inside apply this is the Pair, so
        // the activity is named explicitly.
        destinationDialog?.apply {
            val dialog = first
            val binding = second
            binding.messageText.text = destinationLocation
            binding.messageGroup.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener(DialogDismissListener(dialog, this@BaseActivity))
        }
    }

    /**
     * Closes dialogs and opens the same screen as startParkingNavigation, passing isFavorite as
     * isLaunchedFromDashboard.
     */
    override fun setFavorite(placeId: Int, isFavorite: Boolean) {
        dismissDialogs()
        actionHandler.openNorbeVik(this, placeId, isLaunchedFromDashboard = isFavorite)
    }

    companion object {
        const val REQUEST_CODE = 0

        /** The same call in its static form: bit 1 of [mask] leaves [includeBackground] at its default. */
        fun requestLocationPermissionDefault(
            activity: BaseActivity,
            includeBackground: Boolean,
            onResult: ((Boolean, Boolean) -> Unit)?,
            mask: Int,
            marker: Any?,
        ) = activity.checkLocationSettings(if (mask and 1 != 0) false else includeBackground, onResult)

        /**
         * Shared by navigateToLocation for each navigation-app button: it colors the button, makes
         * it visible and routes the click through BookingClickListener with the action, navigation
         * mode, dialog and room name.
         */
        fun setupDialogButton(historyItemContainer: Button,
                              currentTabPosition: BaseActivity,
                              navigationMode: Int?,
                              dialog: Dialog,
                              roomName: String?,
                              onClick: () -> Unit) {

            currentTabPosition.colorManager.applyBackgroundColor(
                historyItemContainer,
                R.color.primary)
            currentTabPosition.colorManager.applyTextColor(
                historyItemContainer,
                R.color.primary)
            historyItemContainer.visibility = View.VISIBLE
            historyItemContainer.setOnClickListener(BookingClickListener(onClick,
                navigationMode,
                dialog,
                currentTabPosition,
                roomName,
                0))
        }
    }
}
