/*
 * Sealed set of navigation requests that a view model posts and NavigationObserver carries out,
 * each with a handled flag so that it is acted on once even when LiveData delivers it again.
 */
package app.navigation

import androidx.annotation.StringRes
import com.prinelio.client.ui.about.ClientSettingsActivity

sealed class NavigationEvent {
    /**
     * NavigationObserver sets this after acting on the event; it sits outside the data class
     * constructors, so it plays no part in equals or hashCode.
     */
    var handled = false

    class BackEvent : NavigationEvent()

    data class FragmentEvent(
        val fragment: BaseFragment,
        @StringRes val transitionNameRes: Int?,
    ) : NavigationEvent()

    data class ActivityEvent(val activityClass: Class<*> = ClientSettingsActivity::class.java) : NavigationEvent()

    data class WebViewEvent(
        val url: String,
        @StringRes val titleRes: Int?,
        val interceptClicks: Boolean,
    ) : NavigationEvent()

    data class ChromeTabEvent(
        val url: String,
    ) : NavigationEvent()

    /** The events under the short names the click listeners use. */
    companion object {
        fun Fragment(fragment: BaseFragment, @StringRes transitionNameRes: Int?) = FragmentEvent(fragment, transitionNameRes)

        fun Activity(activityClass: Class<*> = ClientSettingsActivity::class.java) = ActivityEvent(activityClass)

        fun WebView(url: String, @StringRes titleRes: Int?, interceptClicks: Boolean) = WebViewEvent(url, titleRes, interceptClicks)

        fun ChromeTab(url: String) = ChromeTabEvent(url)
    }
}
