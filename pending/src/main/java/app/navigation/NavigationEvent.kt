package app.navigation

import androidx.annotation.StringRes
import com.prinelio.client.ui.about.ClientSettingsActivity

sealed class NavigationEvent {
    /**
     * Set by NavigationObserver after dispatch. It sits outside the data-class constructors, so
     * equals and copy ignore it.
     */
    var handled = false

    class BackEvent : NavigationEvent()

    data class Fragment(
        val fragment: BaseFragment,
        @StringRes val transitionNameRes: Int?,
    ) : NavigationEvent()

    /**
     * With no class given, this opens ClientSettingsActivity.
     */
    data class Activity(val activityClass: Class<*> = ClientSettingsActivity::class.java) : NavigationEvent()

    data class WebView(
        val url: String,
        @StringRes val titleRes: Int?,
        val interceptClicks: Boolean,
    ) : NavigationEvent()

    data class ChromeTab(
        val url: String,
    ) : NavigationEvent()
}
