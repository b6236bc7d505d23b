package app.navigation

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import com.prinelio.client.ui.base.BaseActivity
import deeplink.DeepLinkHandler
import display.getDisplayActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import transitions.PageExitTransition

abstract class BaseFragment : Fragment() {
    var backCallback: OnBackPressedCallback? = null
    /** Names the screen in analytics; null (unless a screen overrides it) tracks nothing. */
    open val screenName: String? get() = null

    lateinit var pageView: View
    /**
     * Actions are keyed by lifecycle state. Each list runs once, then is removed.
     */
    val pendingActions = mutableMapOf<Lifecycle.State, MutableList<() -> Unit>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runPendingActions(Lifecycle.State.CREATED)
    }

    override fun onStart() {
        super.onStart()
        runPendingActions(Lifecycle.State.STARTED)
    }

    fun setPageExitTransition(pageView: View, pageExitTransition: Transition = PageExitTransition()) {
        exitTransition = pageExitTransition
        postponeEnterTransition()
        (pageView.parent as? ViewGroup)?.run {
            // Fires once, just before the parent's next draw, then removes itself.
            OneShotPreDrawListener.add(this, PreDrawRunnable(this, this@BaseFragment))
        }
    }

    open fun onPageReady() { }

    /** The page came into view (its tab or its place in a tab): by default its resume actions run. */
    open fun onPageShown() = queueResumeAction()

    /** The page left the view: by default the same as [onPageReady]. */
    open fun onPageHidden() = onPageReady()

    /** Drops what the page holds for its view (its back callback) when the view goes. */
    open fun clearPageState() {
        backCallback?.remove()
        backCallback = null
    }

    fun collectViewModel(viewModel: NavigationViewModel, backStackNavigator: DeepLinkHandler? = null) {
        viewLifecycleOwner.lifecycleScope.launch {
            navigationObserveCoroutine(viewModel, backStackNavigator)
        }
    }

    open fun trackEvent(params: Map<String, Any> = mutableMapOf()) {
        // Nothing is tracked while screenName is null.
        screenName?.let {
            AnalyticsManager.trackScreen(it, params.toMutableMap().also { p -> addAnalyticsParams(p) })
        }
    }

    /** Adds this screen's own properties to its screen event. */
    open fun addAnalyticsParams(params: MutableMap<String, Any>) {}

    /** Tracks that this screen was viewed (a screen event with no extra properties). */
    fun trackScreenView() = trackEvent()

    /**
     * Returns null when the fragment has no attached activity.
     */
    fun createDialog(dialogBuilder: AlertDialog.Builder): AlertDialog? =
          (activity as BaseActivity?)?.showDialog(dialogBuilder, true)

    fun addBackPressCallback(onBackPress: () -> Boolean) {
        // The previous callback is removed first, so only the latest registration handles back
        // presses.
        backCallback?.remove()
        backCallback = requireActivity().onBackPressedDispatcher.addCallback {
            if (!onBackPress()) {
                // Disabling before re-dispatching makes onBackPressed go to the next handler
                // instead of looping back into this callback.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    /** Leaves the screen: the back callback steps aside and the back press goes to the next handler. */
    fun goBack() {
        disableBackCallback()
        activity?.onBackPressed()
    }

    fun disableBackCallback() {
        backCallback?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        runPendingActions(Lifecycle.State.RESUMED)
    }

    open fun queueResumeAction() {
        runWhenResumed {
            trackEvent()
        }
    }

    /**
     * Runs at once if already resumed; otherwise queued until the next onResume.
     */
    fun runWhenResumed(codeToExecute: () -> Unit) {
        val state = Lifecycle.State.RESUMED
        if (lifecycle.currentState.isAtLeast(state)) {
            codeToExecute()
        } else {
            val queued = pendingActions.getOrPut(state) { mutableListOf() }
            queued += codeToExecute
            pendingActions[state] = queued
        }
    }

    fun runPendingActions(state: Lifecycle.State) {
        // The list is removed before it runs, so an action queued during this pass is kept for a
        // later call instead of running now.
        pendingActions.remove(state)?.forEach { action -> action() }
    }

    override fun onDestroy() {
        // Queued actions are discarded before the superclass call, so none carry over.
        pendingActions.clear()
        backCallback?.remove()
        backCallback = null
        super.onDestroy()
    }

    // Suspends while the hosting activity's enter animation is still running
    suspend fun awaitActivityReady() {
        // Polls every 10 ms. A missing activity or display activity makes the comparison false and
        // ends the wait at once.
        while ((activity?.getDisplayActivity())?.enterAnimationCompleted == false) {
            delay(10)
        }
    }

    open fun contentFragment(): Fragment = this

    companion object {
        const val initialValue = 0
    }
}
