/*
 * Routes app-wide update, end-of-life and download events into dialogs shown on whichever activity
 * is in front, and tracks when the app enters the foreground or background. Activity lifecycle
 * callbacks keep a count of started activities and the last resumed activity. The first start and
 * the last stop trigger the presenter's foreground and background hooks. EventBus delivers
 * ErrorDetail events to onNewDataEvent on a background thread. For events that need UI,
 * runOnActivity polls for a usable BaseActivity and then runs the dialog code on its UI thread.
 * Shared flags such as modalShown, inForeground and the dialog references are read across these
 * threads.
 */
package com.prinelio.client.app

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.error.ErrorActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.prinelio.client.ui.startup.StartupActivity
import com.jhu.findmyway2.R
import app.clicklisteners.ContextChecker
import analytics.AnalyticsManager
import analytics.PreferenceComponent
import ui.color.ColorManager
import deeplink.DeepLinkHandler
import app.di.ActivityDialogClickListener
import app.di.AppStateDismissListener
import app.di.ApplyButtonDismissListener
import app.di.DeferredActionRunnable
import app.di.LaterButtonClickListener
import app.di.NowButtonClickListener
import app.di.ResumeDialogClickListener
import app.di.SaveButtonDismissListener
import app.map.model.ErrorDetail
import dagger.hilt.android.HiltAndroidApp
import app.concurrency.Task.TaskFactory as InstantInitialization
import dagger.Lazy
import com.google.android.play.core.splitcompat.SplitCompat
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import logging.Logger
import androidx.hilt.work.HiltWorkerFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Application class responsible for initializing the app
 */
@HiltAndroidApp
open class GZApplication : Hilt_GZApplication(), Application.ActivityLifecycleCallbacks, Configuration.Provider {

    /**
     * Receives the application in attachApplication before any foreground or background callback
     * uses it, and is the target of every update outcome chosen here.
     */
    @Inject
    lateinit var appPresenter: GZAppPresenter

    /**
     * Its settings object is created in onCreate by reflection when the feature module is
     * installed, and stays null otherwise; canShowModal and onActivityStarted read it null-safely.
     */
    @Inject
    lateinit var dynamicFeatureManager: PreferenceComponent

    @Inject
    lateinit var sharedPreferences: Lazy<SharedPreferences>

    @Inject
    lateinit var actionHandler: Lazy<DeepLinkHandler>

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var dataProvider: Lazy<ColorManager>

    @Inject
    lateinit var ehrManager: Lazy<ContextChecker>

    // Tracks the activity in the foreground, stored by ActivityLifecycleCallbacks implementations
    @Volatile
    var currentActivity: Activity? = null

    var inForeground = false

    /**
     * Evaluated at most once, on first access, through EspressoDetector; later calls reuse the
     * cached result.
     */
    private val testMode by lazy(EspressoDetector.instance)

    /**
     * While true, runOnActivity keeps waiting before running any callback whose isEndOfLifeDialog
     * is false, so at most one such modal starts until something resets it.
     */
    @Volatile
    var modalShown = false

    @Volatile
    var endOfLifeDialog: AlertDialog? = null

    @Volatile
    var notSupportedDialog: AlertDialog? = null

    /**
     * Number of activities between onStart and onStop; the transitions 0 to 1 and 1 to 0 mark the
     * app entering the foreground and the background.
     */
    var startedActivityCount = 0
    /**
     * Only dismissed when an activity is destroyed, whichever activity that is, so it does not
     * outlive its owning screen.
     */
    var currentDialog: Dialog? = null

    /**
     * The progress a screen's download dialog observes (set by BaseActivity.refreshMap), null once
     * hideLoading closed it.
     */
    var downloadObserverKey: String? = null
        private set

    /**
     * Has the same effect as setDownloadObserver with a non-null key; the property's setter is
     * private, so these two methods are the only writers.
     */
    fun registerDownloadObserver(key: String) {
        downloadObserverKey = key
    }

    fun setDownloadObserver(key: String?) {
        downloadObserverKey = key
    }

    override fun attachBaseContext(base: Context) {
        // Installing SplitCompat right after the base context is attached lets the app load
        // classes and resources from installed split modules, including the provider looked up by
        // reflection in onCreate.
        super.attachBaseContext(base)
        SplitCompat.install(this)
    }

    /**
     * WorkManager reads this configuration so that workers are created through Hilt's factory.
     * workerFactory must already be injected when this getter is first called.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                    .setWorkerFactory(workerFactory)
                    .build()

    fun logUpdateModalEvent(type: String) {
        AnalyticsManager.sendEventWithContext(
                "UpdateModal",
                mapOf("type" to type)
        )
    }

    /**
     * Logs the update modal event with the pressed button, if any.
     */
    fun logUpdateModalButton(buttonName: String?) {
        // A null buttonName sends an empty parameter map, which records that the modal closed
        // without a button press.
        val map = mutableMapOf<String, String>()
        buttonName?.let { map["button"] = it }
        AnalyticsManager.trackClosingEvent("UpdateModal", map)
    }

    private fun isTestMode(): Boolean = testMode

    /**
     * If the Espresso class can be loaded, we're running under an Espresso test.
     */
    private class EspressoDetector : Function0<Boolean> {
        /**
         * Loads the class by name only to test whether it is present on the classpath; the loaded
         * class itself is discarded.
         */
        override fun invoke(): Boolean =
                try {
                    Class.forName("androidx.test.espresso.Espresso")
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }

        companion object {
            val instance = EspressoDetector()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("Activity Created: " + activity.localClassName)
    }

    override fun onActivityStarted(activity: Activity) {
        // The logged number is the count before this start is added.
        Logger.log("Activity Started (${startedActivityCount}): " + activity.localClassName)

        // Post-increment compares the old value. For example, with two activities the first start
        // goes from 0 to 1 and calls onAppStart, while the second goes from 1 to 2 and does not.
        if (startedActivityCount++ == 0) {
            onAppStart(activity)
        }

        // Activities outside the BaseActivity hierarchy trigger the feature settings' execute on
        // every start.
        if (activity !is BaseActivity) {
            dynamicFeatureManager.settings?.execute()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("Activity Resumed: " + activity.localClassName)

        // Never cleared in this class when an activity pauses or is destroyed, so it can still
        // reference the last resumed activity.
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("Activity Paused: " + activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
        // Logs the count as it will be after this stop, matching the pre-decrement below.
        Logger.log("Activity Stopped (${startedActivityCount - 1}): " + activity.localClassName)

        // Pre-decrement fires only when the last started activity stops. For example, counts of 2
        // then 1 reach 0 on the second stop. The flag passed on is false only when the last
        // resumed activity is the error screen.
        if (--startedActivityCount == 0) {
            onAppStop(!(currentActivity is ErrorActivity))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("Activity Instance State Saved: " + activity.localClassName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("Activity Destroyed: " + activity.localClassName)

        // The dialog is tied to an activity window, so it is dismissed and dropped whenever an
        // activity is destroyed.
        currentDialog?.dismiss()
        currentDialog = null

    }

    private fun onAppStart(activity: Activity) {
        Logger.log("App entering foreground")
        // Set before canShowModal and the presenter run, so any event handled from here on treats
        // the app as foregrounded.
        inForeground = true
        appPresenter.attachApplication(this)
        AnalyticsManager.startNewSession()
        actionHandler.get().bindCustomTabs(this)
        ehrManager.get().onAppStarted(activity)
        // canShowModal is evaluated at this moment against the activity that was last resumed,
        // which may still be from a previous foreground period.
        appPresenter.onAppStart(canShowModal())
    }

    private fun onAppStop(isNotErrorScreen: Boolean) {
        Logger.log("App entering background")
        inForeground = false
        // The presenter learns whether the last screen was the error screen and whether a modal
        // could be shown now, before the stop event is logged and a new session is started.
        appPresenter.onAppStop(isNotErrorScreen, canShowModal())
        AnalyticsManager.logEvent("AppStop")
        appPresenter.onEnteredBackground()
        AnalyticsManager.startNewSession()
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields during the superclass onCreate, so nothing below can
        // touch them earlier.
        super.onCreate()

        AnalyticsManager.startNewSession()

        // installDefaultEventBus throws if a default bus already exists, so it has to run before
        // the first EventBus.getDefault() call below. Subscriber exceptions are not rethrown by
        // this bus.
        EventBus
                .builder()
                .throwSubscriberException(false)
                .installDefaultEventBus()

        // Registering this object as the lifecycle callback is what drives startedActivityCount,
        // currentActivity and the foreground and background hooks.
        registerActivityLifecycleCallbacks(this)
        EventBus.getDefault().register(this)

        // Load the Amwell feature when its flag is set
        dynamicFeatureManager.apply {
            // The provider is looked up by class name. If it is not a Kotlin object, or is not the
            // expected factory type, the safe cast leaves settings null and deviceId null.
            if (preferences.installedModules.contains("featureAmwell")) {
                settings = (Class.forName("com.prinelio.amwell.di.AmwellFeatureManager\$Provider").kotlin.objectInstance as? InstantInitialization)
                        ?.create()

                deviceId = settings?.getName()
            }
        }

        // Runs after the feature settings are resolved, so initialization can rely on settings
        // already being set or left null.
        appPresenter.initializeApp(this)
    }

    /**
     * Runs on an EventBus background thread, so the blocking polling in runOnActivity does not
     * stall the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNewDataEvent(newDataEvent: ErrorDetail) {
        when {
            // Nothing else is handled while the not-supported dialog is showing
            notSupportedDialog != null && notSupportedDialog!!.isShowing -> return
            // The blocking upgrade dialog is built only while the app is in the foreground.
            // Otherwise the event is dropped, and the check above stops later events while it is
            // showing.
            newDataEvent.type == "appNotSupported" -> {
                if (inForeground) {
                    // isEndOfLifeDialog true lets this callback run even while modalShown is
                    // already set.
                    runOnActivity(isEndOfLifeDialog = true) {
                        val message = newDataEvent.message

                        // Dismiss any existing modals
                        endOfLifeDialog?.let {
                            dismissDialogSafely(this, it)
                        }

                        notSupportedDialog?.let {
                            dismissDialogSafely(this, it)
                        }

                        // Setup the builder with the content we want to show
                        val dialogBuilder = AlertDialog.Builder(this).apply {
                            setTitle(R.string.app_upgrade_required)
                            setMessage(message)
                            setPositiveButton(R.string.go_to_store, ActivityDialogClickListener(this@GZApplication, this@runOnActivity))
                            setCancelable(false)
                            setOnDismissListener(AppStateDismissListener(this@GZApplication))
                        }

                        // The dialog is stored only if the activity is still alive. The false
                        // argument to showDialog differs from the true passed by
                        // showDialogIfRunning.
                        notSupportedDialog = if (!isFinishing) showDialog(dialogBuilder, false) else null
                        logUpdateModalEvent("notSupported")
                        modalShown = true
                    }
                }
            }

            newDataEvent.type == "appEndOfLife" ->
                if (inForeground) {
                    runOnActivity(isEndOfLifeDialog = true) {
                        val message = newDataEvent.message

                        // Check if test mode is running to suppress modal
                        if (!isTestMode()) {
                            // Dismiss any existing modals
                            endOfLifeDialog?.let {
                                dismissDialogSafely(this, it)
                            }

                            notSupportedDialog?.let {
                                dismissDialogSafely(this, it)
                            }

                            // The same holder is passed to the button listeners and the dismiss
                            // listener so that they share one value recording the user's choice.
                            val isUserChoiceMade = Ref.ObjectRef<String?>()
                            val dialogBuilder = AlertDialog.Builder(this).apply {
                                setTitle(R.string.app_upgrade_recommended)
                                setMessage(message)
                                setPositiveButton(
                                        R.string.go_to_store,
                                        NowButtonClickListener(
                                                isUserChoiceMade,
                                                this@GZApplication,
                                                this@runOnActivity))
                                setNegativeButton(R.string.ok, LaterButtonClickListener(isUserChoiceMade))
                                setOnDismissListener(SaveButtonDismissListener(this@GZApplication, isUserChoiceMade))
                            }

                            endOfLifeDialog = showDialogIfRunning(this@runOnActivity, dialogBuilder)
                            modalShown = true
                            logUpdateModalEvent("endOfLife")

                            // Remember when the end-of-life dialog was last shown
                            val editor = sharedPreferences.get().edit()
                            editor.putLong("eolDialogLastShown", System.currentTimeMillis())
                            editor.apply()
                        }
                    }
                }
            newDataEvent.type == "softUpdate" -> {
                // In the background or on the startup screen, no dialog is shown; the update is
                // reloaded or marked pending through resumeOrDeferUpdate.
                if (shouldDeferUpdate()) {
                    resumeOrDeferUpdate()
                } else {
                    runOnActivity(isEndOfLifeDialog = false) {
                        if (!isTestMode()) {
                            // Sets appState to 2 before the dialog appears, the same value the
                            // deferred path uses.
                            appPresenter.appState = 2
                            val isUserChoiceMade = Ref.ObjectRef<String?>()

                            val dialogBuilder = AlertDialog.Builder(this).apply {
                                setTitle(R.string.soft_update_title)
                                setMessage(R.string.soft_update_body)
                                setPositiveButton(R.string.soft_update_restart_now, ResumeDialogClickListener(isUserChoiceMade, this@GZApplication, this@runOnActivity))
                                setNegativeButton(R.string.soft_update_restart_later, LaterButtonClickListener(isUserChoiceMade))
                                setOnDismissListener(ApplyButtonDismissListener(this@GZApplication, isUserChoiceMade))
                            }

                            // The returned dialog is not kept, so unlike the end-of-life dialogs
                            // it is not dismissed by later events.
                            showDialogIfRunning(this@runOnActivity, dialogBuilder)
                            modalShown = true
                            logUpdateModalEvent("softUpdate")
                        }
                    }
                }
            }
            newDataEvent.type == "forceUpdate" -> {
                if (shouldDeferUpdate()) {
                    resumeOrDeferUpdate()
                } else {
                    runOnActivity(isEndOfLifeDialog = false) {
                        // Restarts at once without a dialog, but still waits in runOnActivity for
                        // a usable activity and for modalShown to be false.
                        appPresenter.restartApp()
                    }
                }
            }
            newDataEvent.type == "forceDownload" -> {
                if (inForeground) {
                    runOnActivity(isEndOfLifeDialog = false) {
                        appPresenter.showDownloadInProgress()
                    }
                }
            }
            newDataEvent.type == "silentUpdate" -> {
                if (shouldDeferUpdate()) {
                    resumeOrDeferUpdate()
                } else {
                    // Silent updates only set appState to 2 when not deferred; no UI is involved.
                    appPresenter.appState = 2
                }
            }
        }
    }

    /**
     * Shows the pending dialog on the current activity unless a dialog is already showing.
     */
    fun showPendingDialog() {
        // A null currentDialog yields null, which is not true, so a dialog is shown when none
        // exists or the previous one has closed.
        if (currentDialog?.isShowing != true) {
            currentActivity?.let { activity ->
                activity.runOnUiThread {
                    // Built on the UI thread because the method can be called from other threads.
                    // The result replaces currentDialog, which onActivityDestroyed later
                    // dismisses.
                    currentDialog = AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(R.string.restart_to_update)
                            .setPositiveButton(R.string.apply_now) { _, _ -> appPresenter.restartApp() }
                            .setNegativeButton(R.string.ok, null)
                            .show()
                }
            }
        }
    }

    fun dismissDialogSafely(activity: Activity, dialog: DialogInterface) {
        // Dismissing through a finishing activity is skipped, leaving the dialog to go away with
        // its window.
        if (!activity.isFinishing) {
            dialog.dismiss()
        }
    }

    private fun showDialogIfRunning(activity: BaseActivity, builder: AlertDialog.Builder): AlertDialog? {
        // Returns null for a finishing activity, so callers storing the result never keep a
        // reference to a dialog that was never shown.
        return if (!activity.isFinishing) activity.showDialog(builder, true) else null
    }

    /**
     * This function determines whether or not an update should be deferred
     * Deferred updates will not cause UI to show on top of the start up screen
     */
    private fun shouldDeferUpdate(): Boolean {
        // For example, an update arriving while the app is backgrounded, or while StartupActivity
        // was the last resumed screen, is deferred.
        return !inForeground || currentActivity is StartupActivity
    }

    private fun canShowModal(): Boolean {
        // Order matters: a visible not-supported dialog blocks modals even when no activity was
        // ever resumed. With no activity the answer is true, a NorbeVikActivity forbids modals,
        // and otherwise a null settings object allows them.
        if (notSupportedDialog?.isShowing == true) return false
        val currentActivity = currentActivity ?: return true
        if (currentActivity is NorbeVikActivity) return false
        return dynamicFeatureManager.settings?.isCancelled() ?: true
    }

    /**
     * Reloads the data right away when a modal may be shown,
     * otherwise marks the update as pending
     */
    private fun resumeOrDeferUpdate() {
        // For example, on StartupActivity with no blocking dialog and settings null, canShowModal
        // is true, so data reloads now instead of being marked pending.
        if (canShowModal()) {
            appPresenter.reloadDataInBackground()
        } else {
            appPresenter.appState = 2
        }
    }

    /**
     * This function executes the given callback with the current activity on the UI thread
     * Warning: this function will hang until there is an activity to run the callback on
     * and, unless isEndOfLifeDialog is set, until no other modal has been shown
     */
    private fun runOnActivity(isEndOfLifeDialog: Boolean = false, callback: BaseActivity.() -> Unit) {
        // Can't do anything if no activity to run on
        // Polling until an activity becomes available
        var candidate = currentActivity
        // Polls every 100 ms until the last resumed activity is a BaseActivity other than
        // StartupActivity and, for non-end-of-life callbacks, modalShown is false. The loop has no
        // timeout and blocks the calling thread.
        while (candidate == null
                || candidate !is BaseActivity
                || candidate is StartupActivity
                || modalShown && !isEndOfLifeDialog) {
            Thread.sleep(100)
            candidate = currentActivity
        }

        // The loop above exits only once the activity it read is a BaseActivity.
        val activity = candidate as BaseActivity
        // The callback runs later on the main thread, with the chosen activity as receiver. By
        // then the activity may have changed state, which is why the callbacks check isFinishing.
        activity.runOnUiThread(DeferredActionRunnable(callback, activity, 0))
    }
}
