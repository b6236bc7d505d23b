/*
 * Turns each posted NavigationEvent into an action for one fragment: opening a URL or custom tab
 * through the deep link handler, starting an activity, going back, or replacing the content
 * fragment. An event that reaches the when is marked handled afterwards, even if a null context or
 * navigator meant nothing ran.
 */
package app.navigation

import android.content.Intent
import androidx.lifecycle.Observer
import com.google.android.material.transition.MaterialContainerTransform
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler

class NavigationObserver(
    private val baseFragment: BaseFragment,
    private val navigator: DeepLinkHandler?,
) : Observer<NavigationEvent> {
    override fun onChanged(value: NavigationEvent) {
        val fragment = baseFragment
        // LiveData replays its last value to a new observer, for example after the view is
        // recreated, so this stops an old event from running twice.
        if (value.handled) return
        when (value) {
            is NavigationEvent.WebViewEvent -> {
                fragment.context?.let { context ->
                    navigator?.openUrl(
                        context = context,
                        url = value.url,
                        toolbarTitle = value.titleRes,
                        interceptClicks = value.interceptClicks,
                    )
                }
            }
            is NavigationEvent.ActivityEvent -> {
                fragment.context?.let { context ->
                    fragment.startActivity(Intent(context, value.activityClass))
                }
            }
            is NavigationEvent.BackEvent -> {
                // The back callback is turned off first, so this fragment's own handler does not
                // catch the activity's back press.
                fragment.disableBackCallback()
                fragment.activity?.onBackPressed()
            }
            is NavigationEvent.FragmentEvent -> {
                fragment.contentFragment().let { existingFragment ->
                    val transaction = existingFragment.parentFragmentManager.beginTransaction()
                    // Only when both transitionNameRes and pageView are non-null does pageView
                    // become a shared element, under the resource's string, animated by a
                    // MaterialContainerTransform on the incoming fragment.
                    value.transitionNameRes?.let { ref ->
                        fragment.pageView?.let { pageView ->
                            value.fragment.sharedElementEnterTransition = MaterialContainerTransform()
                            transaction.addSharedElement(
                                pageView,
                                existingFragment.getString(ref),
                            )
                        }
                    }

                    // The replace goes through the existing content fragment's parent manager, and
                    // addToBackStack lets back return to that fragment.
                    transaction
                        .replace(R.id.fragmentContainer, value.fragment)
                        .addToBackStack(null)
                        .commit()
                }
            }
            is NavigationEvent.ChromeTabEvent -> {
                fragment.context?.let { context ->
                    navigator?.openCustomTab(
                        context = context,
                        url = value.url,
                        function = null,
                    )
                }
            }
        }
        value.handled = true
    }
}
