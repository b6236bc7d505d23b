/*
 * Coordinates the application's lifecycle: one-time setup of logging, crash reporting, analytics,
 * maps, notification channels and upgrade cleanup, then the start, stop and restart of background
 * work and manifest reloads. The application is attached as the view while in the foreground and
 * detached in the background, so every view-dependent step quietly does nothing while it is null.
 * Background work (places, native location, search, push registration, polling loops) is started
 * and stopped in pairs through the isStarted flag. Manifest reloads record their progress in
 * appState, and fatal manifest errors arrive through EventBus.
 */
package com.prinelio.client.app

import analytics.AnalyticsManager
import analytics.FileDebugTree
import analytics.PreferenceComponent
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import kotlinx.coroutines.delay
import androidx.core.app.NotificationManagerCompat
import app.cache.ConfigCache
import app.cache.EnvironmentPrefs
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PhysicianRepository as PhysiciansRepository
import app.cache.PushRegistrationManager
import app.cache.ReleaseSearchListener
import app.cache.SearchInitializer
import app.cache.SearchRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import app.cache.TypeAheadCache
import app.cache.VersionChecker
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.ui.base.BaseActivity
import app.concurrency.Dispatchers
import app.di.AppStartCoroutine
import app.di.EolDialogCheckCoroutine
import app.di.LogAttachmentReporter
import app.di.LogFileFilter
import app.di.LoggerDelegateCoroutine
import app.di.PresenterStartCoroutine
import app.di.WaitForReloadCoroutine
import app.di.loadPlaces
import app.map.model.ManifestErrorEvent
import kotlinx.coroutines.withContext
import app.polling.PollingHelperList
import app.polling.PollingLoop
import callbacks.SdkCallbacks
import callbacks.TokenCompleteListener
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.messaging.FirebaseMessaging
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.base.BasePresenter
import com.prinelio.map.GZMMapViewNative
import com.prinelio.map.GZMRoutingService
import com.prinelio.util.GZMZstd
import com.jhu.findmyway2.R
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import dagger.Lazy
import deeplink.DeepLinkHandler
import app.clicklisteners.ContextChecker as EhrManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.FileCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * GZAppPresenter class
 *
 * Presenter for the GZApplication class.
 */
class GZAppPresenter(

    val appScope: Lazy<CoroutineScope>,
    val actionHandler: Lazy<DeepLinkHandler>,
    val configRepository: Lazy<ConfigCache>,
    val dispatchers: Dispatchers,
    val dynamicFeatureManager: Lazy<PreferenceComponent>,
    val ehrManager: Lazy<EhrManager>,
    val environmentDataStash: Lazy<EnvironmentPrefs>,
    val favoritesRepository: Lazy<FavoritesStore>,
    val locationRepository: Lazy<LocationRepository>,
    val logTree: Lazy<FileDebugTree>,
    val manifestRepository: Lazy<ManifestRepository>,
    val parkingRepository: Lazy<ParkingStore>,
    val physiciansRepository: Lazy<PhysiciansRepository>,
    val pollingManager: Lazy<PollingHelperList>,
    val pushRepository: Lazy<PushRegistrationManager>,
    val routingRepository: Lazy<MapParkingFinder>,
    val searchRepository: Lazy<SearchRepository>,
    val sharedPreferencesStash: Lazy<SharedPreferencesStash>,
    val sharedPreferences: Lazy<SharedPreferences>,
    val typeAheadRepository: Lazy<TypeAheadCache>,
    val versionFileRepository: Lazy<VersionChecker>

) : BasePresenter<GZApplication>() {

    // region Fields

    // 3 while reloading, 4 or 5 after a manifest load succeeded or failed.
    var appState = 1

    /**
     * A single delegate instance that initializeApp hands to all three native libraries, so their
     * log output goes through one place.
     */
    val loggerDelegate = FileCache()

    // endregion

    // region Companion Object

    companion object {

        // Guarded by isStarted, so repeated calls do nothing until stopLocationServices clears the
        // flag. Places load asynchronously, while search initialization blocks the calling thread
        // on the io dispatcher until it finishes.
        fun startBackgroundWork(pr: GZAppPresenter) = with(pr) {

            if (!isStarted) {
                isStarted = true

                scope.launch { loadPlaces() }

                locationRepository.get().startNativeLocationService()

                with(searchRepository.get()) {
                    runBlocking(dispatchers.io, SearchInitializer(this))
                }

                // Register for push only once.
                with(pushRepository.get()) {
                    // A missing key reads as false, so a first launch always requests a token.
                    if (!sharedPreferences.getBoolean(
                            "pushRegistrationHasRun", false
                        )
                    ) {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            TokenCompleteListener(
                                this, 2
                            )
                        )
                    }
                }

                // The presenter's scope is read once, before the nested receiver blocks; each
                // launched job is stored on its helper so stopLocationServices can cancel it
                // later.
                val coroutineScope = scope
                with(pollingManager.get()) {
                    this.helpers.forEach { helper ->
                        helper.scope = coroutineScope.launch(block = PollingLoop(helper))
                    }
                }
            }
        }

    }
    // endregion

    // region Flag/Boolean Fields

    var isStarted: Boolean = false
    var isReady: Boolean = true

    // endregion

    // region Methods

    fun reloadDataInBackground() {

        "Reloading data in background".let {
            // Work is torn down before the reload so that no location, search or polling work runs
            // against the manifest while it is replaced.
            Timber.d(it)
        }

        appState = 3

        // This also clears isStarted, which lets a later startBackgroundWork call run again.
        stopLocationServices()

        locationRepository.get().apply {
            bleSensor.removeListener(this)
            nativeService.release()
        }

        // runBlocking holds the calling thread until loadManifest returns its success flag.
        val success = runBlocking {
            manifestRepository.get().loadManifest()
        }

        // For example, a failed load leaves appState at 5 until something else changes it.
        appState = if (success) {
            4
        } else {
            5
        }
        "Finished reloading data in background: success = $success".let {
            Timber.d(it)
        }
    }

    fun getAppVersionName(): String {
        // For example, modules ["featureParking", "featureEhr"] become "parking-ehr", giving
        // "2022.2.1-parking-ehr". With no modules the name is "2022.2.1-basic". removePrefix is
        // case-sensitive, so a name such as "FeatureX" keeps its prefix and becomes "featurex".
        val features = dynamicFeatureManager.get().preferences.installedModules
            .map {
                it.removePrefix("feature").lowercase()
            }
            .joinToString("-")
            .ifEmpty { "basic" }
        return "2022.2.1-$features"
    }

    fun handleFatalManifestError() {
        "handleFatalManifestError".let {
            Timber.d(it)
        }

        // Nothing is shown when the app is in the background or has no current activity.
        view?.apply {
            currentActivity?.let { activity ->
                actionHandler.get().showAppInitError(activity)
            }
        }
    }

    /**
     * Restarts the app: stops the location services, shows the pending dialog
     * and reloads the manifest in the background before starting up again.
     */
    fun restartApp() {
        "restartApp: start".let {
            Timber.d(it)
        }

        stopLocationServices()

        locationRepository.get().apply {
            bleSensor.removeListener(this)
            nativeService.release()
        }

        view?.showPendingDialog()
        // The steps below run in order inside one coroutine, so the polling reset and the restart
        // only happen after the manifest load has finished.
        scope.launch {

            // Short pause of 250 ms before loading the manifest.
            delay(250L)
            val success = manifestRepository.get().loadManifest()
            // The state is reset to 1 whether or not the load succeeded.
            appState = 1

            val app = view
            if (app != null) {
                app.currentDialog?.dismiss()

                // On failure the method returns early, so polling and background work are not
                // restarted.
                if (!success) {
                    handleFatalManifestError()
                    return@launch
                }

                // When no view is attached, this restart is skipped, but the polling results are
                // still cleared and background work still starts below.
                actionHandler.get().restartApplication(app)
            }

            for (helper in pollingManager.get().helpers) {
                // Clearing each result first means observers see no stale value from before the
                // restart.
                helper.result.postValue(null)
            }
            // This succeeds because stopLocationServices cleared isStarted at the top of
            // restartApp.
            startBackgroundWork(this@GZAppPresenter)
            scope.launch { EolDialogCheckCoroutine(this@GZAppPresenter) }

            Timber.d("restartApp: complete")
        }
    }

    /** The app-wide scope: work here outlives every screen. */
    val scope: CoroutineScope get() = appScope.get()

    /** The application while it is in the foreground, null in the background. */
    val application: GZApplication? get() = view

    /**
     * Attach and detach bracket the foreground period, which is why application and view are null
     * in the background.
     */
    fun attachApplication(app: GZApplication) = attachView(app)

    /**
     * The first activity started: loads the data, checks the version and language and starts the
     * location, search, push and polling work. [canShowModal] lets a pending reload show its dialog.
     */
    fun onAppStart(canShowModal: Boolean) {
        scope.launch { AppStartCoroutine(this, this@GZAppPresenter, canShowModal) }
    }

    /**
     * The last activity stopped. A deferred update (state 2) is applied in the background unless
     * the error screen or a screen that blocks modals is in front.
     */
    fun onAppStop(isNotErrorScreen: Boolean, canShowModal: Boolean) {
        // All three conditions must hold; otherwise a deferred update stays at state 2 for a later
        // stop.
        if (appState == 2 && isNotErrorScreen && canShowModal) {
            scope.launch { PresenterStartCoroutine(this@GZAppPresenter) }
        }
    }

    fun onEnteredBackground() = detachView()

    /**
     * After the quick start: reloads the data and restarts the background work (with the
     * permissions just granted), then [onReady].
     */
    fun initAppAndContinue(onReady: () -> Unit) {
        // WaitForReloadCoroutine starts only after the io-dispatched step returns, and onReady is
        // passed along to it.
        uiScope.launch {
            withContext(dispatchers.io) { PresenterStartCoroutine(this@GZAppPresenter) }
            WaitForReloadCoroutine(this@GZAppPresenter, onReady)
        }
    }

    /** A data push: checks for a newer manifest, showing the update prompt when [forced]. */
    fun checkForManifestUpdate(id: String, forced: Boolean) {
        // The PUSH reason marks this check as coming from a data push rather than another trigger.
        manifestRepository.get().checkForNewManifest(DownloadReason.PUSH, id, forced)
    }

    /** A forced download started: the screen in front shows its progress. */
    fun showDownloadInProgress() {
        (view?.currentActivity as? BaseActivity)?.refreshMap()
    }

    // endregion

    // region App State

    fun initializeApp(app: GZApplication) {

        // Registering first lets onManifestErrorEvent receive manifest errors raised by any later
        // step.
        EventBus.getDefault().register(this)
        // The file tree is planted before the first log line, so the version and display details
        // below are written to it.
        Timber.plant(logTree.get())
        Timber.i("Connect Version ${getAppVersionName()} (6362)")
        // Log Screen density:
        val display = app.resources.displayMetrics
        Timber.i("Screen resolution: ${display.widthPixels} x ${display.heightPixels}")
        Timber.i("Pixel density: ${display.density} (${display.densityDpi} dpi)")
        GZMMapViewNative.setLoggerDelegate(loggerDelegate)
        GZMRoutingService.setLoggerDelegate(loggerDelegate)
        GZMZstd.setLoggerDelegate(loggerDelegate)
        // runBlocking makes app setup wait until this logging step has finished.
        runBlocking(dispatchers.io) { LoggerDelegateCoroutine(this@GZAppPresenter) }

        // Add AppCenter hooks to the Crashes service:
        Crashes.setListener(LogAttachmentReporter(this))
        AppCenter.start(
            app, Analytics::class.java, Crashes::class.java
        )
        AppCenter.setUserId(null)

        AnalyticsManager.initialize(app)

        MapsInitializer.initialize(app, MapsInitializer.Renderer.LATEST, SdkCallbacks.mapsInitialized)
        ehrManager.get().initEpic(app)

        // A missing key reads as 0, so a fresh install is treated like an upgrade from an older
        // major version.
        var previousVersion = sharedPreferences.get().getInt("previousAppMajorVersion", 0)
        // The major version is the text before the first dot, so "2.0.1" gives 2.
        val currentVersion = "2.0.1".split(".")[0].toInt()

        Timber.d("PreviousMajorVersion:${previousVersion} , CurrentMajorVersion:$currentVersion")

        // For example, a stored 1 and a current 2 clear the listed preference keys and delete the
        // files in filesDir matching LogFileFilter. A stored 2 skips the cleanup.
        if (previousVersion < currentVersion) {
            Timber.d("Clearing previous data for app upgrade.")
            val preferences = sharedPreferencesStash.get().preferences
            preferences.edit().apply {
                remove("activeEnvironmentLabel")
                remove("activeEnvironmentDataUrl")
                remove("showQuickStart")
                remove("pendingManifestVersion")
                remove("lastManifestCheck")
                remove("savedDatabaseVersion")
                apply()
            }
            val directory = app.filesDir
            if (directory != null) {
                val files = directory.listFiles(LogFileFilter)
                if (files != null) {
                    for (f in files) {
                        f.deleteRecursively()
                    }
                }
            }
        }

        // Save the current version number.
        sharedPreferences.get().edit().apply {
            // Storing the current major version makes the cleanup run once per major-version
            // increase.
            putInt("previousAppMajorVersion", currentVersion)
            apply()
        }

        io.branch.referral.Branch.getAutoInstance(app)

        // NotificationChannel exists only from API 26 (O), so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val messagingNotificationChannel = NotificationChannel(
                "pushMessageChannel",
                app.getString(R.string.notification_channel_messages_name),
                NotificationManager.IMPORTANCE_HIGH,
            )
            val arrivalNotificationChannel = NotificationChannel(
                "onsiteNotificationChannel",
                app.getString(R.string.notification_channel_arrival_name),
                NotificationManager.IMPORTANCE_HIGH,
            )
            // Register the channels with the system.
            val notificationManager = NotificationManagerCompat.from(app)

            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every launch is harmless.
            notificationManager.createNotificationChannel(messagingNotificationChannel)
            notificationManager.createNotificationChannel(arrivalNotificationChannel)
            ehrManager.get().setupNotifications()
        }
    }

    fun sendVersionInfo(context: Context) {
        // The region lookup runs inside the app scope's coroutine rather than on the caller's
        // thread; orEmpty turns a null region into an empty string.
        scope.launch {
            actionHandler.get().tryOpenBrowser(
                context,
                configRepository.get().configDao.getRegion().orEmpty()
            )
        }
    }

    /**
     * This is the counterpart of startBackgroundWork and is guarded by the same flag, so a second
     * call does nothing.
     */
    fun stopLocationServices() {
        if (isStarted) {
            isStarted = false
            for (helper in pollingManager.get().helpers) {
                // The safe call skips helpers whose polling job was never launched.
                helper.scope?.cancel(null)
            }

            locationRepository.get().stopNativeLocationService()
            with(searchRepository.get()) {
                // Like search initialization, the release blocks the calling thread on the io
                // dispatcher.
                runBlocking(dispatchers.io, ReleaseSearchListener(this))
            }
        }
    }

    /**
     * ASYNC mode delivers the event on a background thread, so handleFatalManifestError is also
     * entered off the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onManifestErrorEvent(manifestErrorEvent: ManifestErrorEvent) {
        handleFatalManifestError()
    }

    // endregion
}
