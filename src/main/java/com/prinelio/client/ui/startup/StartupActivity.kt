/*
 * Runs the launch screen. It shows a splash screen, starts the presenter's startup flow, and in
 * onStart decides whether to wait for Branch, hand an EHR notification to the presenter, or mark
 * the data ready at once. A valid manifest sets onboardingComplete and showEhrLogin sets
 * dataReady; navigateForward acts only when both hold and no quick start is showing. Intents
 * started earlier are held and replayed at that point.
 */
package com.prinelio.client.ui.startup

import analytics.AnalyticsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.commit
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.main.MainActivity
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ActivityStartupBinding
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import javax.inject.Inject
import logging.Logger
import org.json.JSONObject
import app.quickstart.QuickStartFragment
import startup.BranchSessionCallback
import startup.StartupView

@AndroidEntryPoint
open class StartupActivity : Hilt_StartupActivity(), StartupView {

    companion object {

        const val INITIAL_FLAG = 0
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var startupPresenter: StartupPresenter
    /**
     * This is set in onStart and cleared in onStop, and together with navigated it forms
     * canNavigate.
     */
    var resumed = false
    var onboardingComplete = false
    var dataReady = false
    /**
     * This is set once the activity has handed off; from then on canNavigate is false and later
     * starts are dropped.
     */
    var navigated = false
    /**
     * This is set when the quick start is added, and it blocks both a second add and
     * navigateForward.
     */
    var transitionStarted = false
    var pendingDeepLink: Uri? = null
    var referringParams: JSONObject? = null
    /**
     * Only the last intent given to startActivity before readyToNavigate is kept, so an earlier
     * one is replaced.
     */
    var pendingIntent: Intent? = null
    var readyToNavigate = false

    open val isNavigationAllowed = true

    lateinit var binding: ActivityStartupBinding

    override fun onManifestValidated(isValid: Boolean) {
        if (isValid) {
            onboardingComplete = true
            navigateForward()
        } else {
            // An invalid manifest still sets readyToNavigate, so later startActivity calls go
            // straight through instead of being held.
            readyToNavigate = true
            if (canNavigate) {
                actionHandler.showAppInitError(this)
            }
        }
    }

//  StartupView

    override fun showQuickStart() {
        // This check keeps QuickStartFragment from being added twice, and setting the flag also
        // stops navigateForward from leaving while it shows.
        if (!transitionStarted) {

            transitionStarted = true

            // Hide the loading spinner
            binding.loadingSpinner.visibility = View.GONE

			val fragment = QuickStartFragment()
            supportFragmentManager.commit {
                add(R.id.quickStartContainer, fragment)
            }
        }
    }

    fun navigateForward() {
        // All four conditions must hold. For example, a valid manifest before showEhrLogin leaves
        // dataReady false, so nothing happens until showEhrLogin(true) calls this again.
        if (!isDestroyed && onboardingComplete && dataReady && !transitionStarted) {
            readyToNavigate = true
            Logger.log("Ready to navigate forward from StartupActivity")

            // An intent held back by startActivity takes priority. It is replayed through the same
            // override, which now passes it on because readyToNavigate is true.
            pendingIntent?.let { startActivity(it) } ?: run {
                startupPresenter.navigateForward(isNavigationAllowed, pendingDeepLink, referringParams)
            }
        }
    }

    override fun showEhrLogin(ehrReady: Boolean) {
        // Data counts as ready even when ehrReady is false, but navigation is only attempted when
        // it is true.
        dataReady = true
        if (ehrReady) {
            navigateForward()
        }
    }

    override fun openDeepLink(deepLinkUri: Uri, deferred: Boolean) {
        if (canNavigate) {
            val deepLinkStr = deepLinkUri.toString()
            val eventName = "DeepLink"
            // The presenter reports deferred as true only when Branch referring params were
            // present and navigation is allowed.
            val properties = mutableMapOf<String, Any>("url" to deepLinkStr, "deferred" to deferred)
            intent.extras?.getString("pushId")?.let {
                properties["pushId"] = it
            }
            AnalyticsManager.track(eventName, properties)
            actionHandler.handleDeepLink(this@StartupActivity, deepLinkStr) {
                if (it) {
                    // The deep link was handled, so this activity is no longer needed.
                    navigated = true
                    if (!isFinishing) {
                        finish()
                    }
                } else  {
                    // The deep link could not be handled; fall back to the main screen.
                    if (canNavigate) {
                        startActivity(Intent(this@StartupActivity, MainActivity::class.java))
                    }
                }
            }
        }
    }

    override fun startActivity2(intent: Intent) {
        if (canNavigate) {
            startActivity(intent)
        }
    }

    override fun onStartupComplete() {
        if (canNavigate) {
            startActivity(Intent(this@StartupActivity, MainActivity::class.java))
        }
    }

//  End StartupView

    override fun startActivity(intent: Intent) {
        // Until readyToNavigate is set, intents are only stored. After that, each start needs
        // canNavigate, then marks navigated and finishes, so only the first such start goes
        // through.
        if (!readyToNavigate) {
            pendingIntent = intent
        } else {
            if (canNavigate) {
                navigated = true
                super.startActivity(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("onCreate")
        super.onCreate(savedInstanceState)

        installSplashScreen()

        binding = ActivityStartupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startupPresenter.startupFlow(this)
    }

    override fun onStart() {
        Logger.log("onStart")
        super.onStart()
        resumed = true

        // Text for screen logical context
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (accessibilityManager?.isEnabled == true) {
            val event = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                text.add(getString(R.string.content_description_loading_app, getString(R.string.app_name)))
            }
            accessibilityManager.sendAccessibilityEvent(event)
        }

        // Check replay intent
        var isIntentBeingReplayed = false
        var shouldForceNewBranchSession = false
        // This is true when the branchInitialized preference is missing or false.
        val isInitialBranchSession = (sharedPreferences.getBoolean("branchInitialized", false) == false)

        with(intent) {
            // A launch from recents repeats the old intent, so its data is not treated as a new
            // deep link.
            if (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                isIntentBeingReplayed = true
            }

            // Intent extras
            val intentExtra = extras
            val ehrNotificationId = intentExtra?.getString("ehrNotificationId")

            // A fresh intent with data, a first Branch launch or an EHR notification waits for the Branch callback
            if (isIntentBeingReplayed == false && (data != null || isInitialBranchSession || ehrNotificationId != null)) {
                shouldForceNewBranchSession = true
            }

            if (!isIntentBeingReplayed) {
                pendingDeepLink = data
            }

            // An EHR notification takes precedence over the Branch session
            if (ehrNotificationId != null) {
                // In this case the presenter handles the notification, and this method calls
                // neither Branch nor showEhrLogin.
                startupPresenter.ehrLoginRedirect(this@StartupActivity, ehrNotificationId)
            } else {
                // Initialize or reinitialize Branch in StartupActivity for all initial/deep link scenarios
                intent.putExtra("branch_force_new_session", true)

                Branch.sessionBuilder(this@StartupActivity).withCallback(BranchSessionCallback(this@StartupActivity, shouldForceNewBranchSession)).withData(intent.data).init()

                // Show Login screen
                if (!shouldForceNewBranchSession) {
                    showEhrLogin(true)
                }
            }
        }
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity's intent is replaced so that later reads, such as in onStart, see the
        // newest one.
        setIntent(intent)
    }

    /**
     * This is false before the first onStart, after onStop, and permanently once navigated is set.
     */
    val canNavigate: Boolean
        get() = resumed && !navigated

    override fun closeDialog(dialog: Dialog) {
        dialog.dismiss()
        // Dismissing the dialog may change what navigation was waiting on, so the navigateForward
        // conditions are checked again.
        navigateForward()
    }

    fun setupActionBar() {}
}
