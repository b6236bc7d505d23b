/*
 * Dispatches view clicks to one of ten screens by the kind value given at construction. It casts
 * target to the type that kind expects and calls into that type's view model or presenter. Most
 * branches forward to a single call, while a few also record an analytics event, toggle presenter
 * state or swap in a new fragment. Any kind above 8 falls through to the location filter binding.
 */
package app.observers

import android.view.View
import app.norbevik.NorbeVikFragment
import app.map.marker.LocationCenterTask
import app.map.marker.NetworkMapFragment
import app.navigation.NavigationEvent
import app.mivitor.MiviTorFragment
import app.view.LocationFilterBinding
import analytics.AnalyticsManager
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.jhu.findmyway2.R
import debug.ui.DebugFragment
import minotro.MinoTroFragment
import minotro.TypographyCatalogFragment
import filter.specialty.SpecialtyFilterFragment
import locationfilter.LocationFilterFragment
import ui.fragments.MiviTorLandingFragment
import kotlinx.coroutines.launch

class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val act = target as AboutActivity
                val i = AboutActivity.DEFAULT_INDEX
                // Setting the navigation event LiveData leaves opening the bundled legal page in a
                // web view to whatever observes that LiveData.
                act.viewModel.navigationEvents.setValue(NavigationEvent.WebViewEvent("bundle://oss_legal.html", R.string.legal_notes, true))
            }
            1 -> {
                val act = target as AvailabilityDetailActivity
                val f = AvailabilityDetailActivity.DEFAULT_FLAG
                act.presenter.onActionButtonClicked()
            }
            2 -> {
                val act = target as AvailabilityActivity
                val i = AvailabilityActivity.DEFAULT_MODE
                val presenter = act.presenter
                // xor true flips the flag, so false becomes true and true becomes false. The new
                // value then enables or disables the view's buttons.
                presenter.isRefreshPending = presenter.isRefreshPending xor true
                val flag = presenter.isRefreshPending
                val v = presenter.view
                if (v != null) v.setButtonsEnabled(flag)
            }
            3 -> {
                val act = target as DebugFragment
                val d = DebugFragment.propertyDelegates
                val map = act.debugPresenter.view
                if (map != null) map.onStartLoading()
            }
            4 -> {
                val act = target as MinoTroFragment
                val d = MinoTroFragment.propertyDelegates
                act.showFragment(TypographyCatalogFragment())
            }
            5 -> {
                val act = target as NorbeVikFragment
                val d = NorbeVikFragment.bindingProperties
                act.presenter.startNavFromExternalTrigger(null)
            }
            6 -> {
                val act = target as NetworkMapFragment
                val i = NetworkMapFragment.DEFAULT_ID
                AnalyticsManager.track("FindMeButtonClick")
                val presenter = act.mapPresenter
                // The centering task is launched in the presenter's UI scope, so its lifetime is
                // tied to that scope.
                presenter.uiScope.launch { LocationCenterTask(presenter).run() }
            }
            7 -> {
                val act = target as MiviTorLandingFragment
                val d = MiviTorLandingFragment.bindingProperties
                val presenter = act.presenter
                val v = presenter.view
                // Without an attached view the tracking call is skipped, but the tab switch below
                // still happens.
                if (v != null) v.trackButtonClick("specialty", presenter.physiciansRepository.lastSearchText)
                val fragment = SpecialtyFilterFragment()
                // The clicked view is passed along with the new fragment to replaceTabFragment.
                act.replaceTabFragment(fragment, view)
            }
            8 -> {
                val act = target as MiviTorFragment
                val d = MiviTorFragment.delegatedProperties
                AnalyticsManager.track("ClearRecents", mapOf(Pair("view", "search"), Pair("type", "providers")))
                val provider = act.searchPresenter
                val repo = provider.favoritesRepository
                repo.saveRecentPhysicianIds(emptyList())
                // The saved recents are emptied first, and then marked stale before the reload, so
                // the presenter reloads after the stored list has changed.
                provider.recentsStale = true
                provider.loadRecentPhysicians()
            }
            else -> {
                val binding = target as LocationFilterBinding
                val d = LocationFilterFragment.bindingProperties
                // Clicking the apply button programmatically runs whatever listener that button
                // has, the same as a direct tap.
                binding.applyButton.callOnClick()
            }
        }
    }
}
