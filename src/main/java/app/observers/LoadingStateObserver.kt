/*
 * Reacts to LiveData emissions with one of four handlers, chosen by the integer kind given at
 * construction. Each handler casts the shared target and the emitted value to fixed types and then
 * updates that screen. Kind 0 and the fallback branch switch loading indicators on a LoadingState.
 * Kind 1 restores a selected tab once, and kind 2 passes a banner to the dashboard view. If kind
 * does not match the target's type or the value's type, a ClassCastException is raised at the
 * first emission, not at construction.
 */
package app.observers

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.prinelio.client.data.model.api.banner.BannerMessage
import com.prinelio.client.data.model.api.banner.BannerMessageType
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.dashboard.DashboardPresenter
import com.jhu.findmyway2.R
import app.debug.ChangeNetworkFragment
import app.care.ui.FindCareTabsFragment
import logging.Logger
import dashboard2.DashboardCallback

/**
 * Observer for loading state that needs Fragments for processing.
 *
 * [kind] selects which handler runs against [target].
 */
class LoadingStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Any kind other than 0, 1 or 2 reaches the else branch, so a value such as 7 is handled as
     * the network screen.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val that = target as ClientSettingsActivity
                val state = value as LoadingState
                that.binding.apply {
                    // Only LOADING shows the indicator. LOADED, ERROR and any other state set it
                    // to GONE, which also frees its layout space.
                    channelsLoadingIndicator.visibility = when(state) {
                        LoadingState.LOADING -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            1 -> {
                val that = target as FindCareTabsFragment
                val tabIndex = value as Int
                // Removing this fragment's observers of the tab index makes the restore happen
                // once per view. ScreenDataObserver registers this handler only when no tab was
                // already selected.
                that.viewModel.groupIndexLiveData.removeObservers(that.viewLifecycleOwner)
                val tabs = that.binding.tabLayout
                tabs.selectTab(tabs.getTabAt(tabIndex), true)
                that.tabRestored = true
            }
            2 -> {
                val that = target as DashboardPresenter
                val state = value as BannerMessage?
                Logger.debug("UpdateBanner $state")
                val view = that.view as DashboardCallback?
                if(view != null) {
                    // Uses the first SIMPLE format. A null message, or one with no SIMPLE format,
                    // passes a null format, and a missing id is passed as an empty string.
                    val format = state?.formats?.firstOrNull {
                        it.type == BannerMessageType.SIMPLE
                    }
                    view.showBanner(format, state?.id ?: "")
                }
            }
            else -> {
                val that = target as ChangeNetworkFragment
                val state = value as LoadingState
                that.binding.apply {
                    networkLoadingIndicator.apply {
                        // The indicator and the list are shown in separate states: LOADING shows
                        // only the indicator, LOADED shows only the list, and ERROR hides both.
                        visibility = when(state) {
                            LoadingState.LOADING -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                    networkRecyclerView.apply {
                        visibility = when(state) {
                            LoadingState.LOADED -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                }
                if(state === LoadingState.ERROR) {
                    val builder = AlertDialog.Builder(that.binding.root.context)
                    builder.setMessage(R.string.networks_load_error)
                    builder.setPositiveButton(R.string.ok) { _, _ -> }
                    // The dialog has a single OK button whose listener does nothing. The
                    // configured builder is passed to the fragment's createDialog.
                    that.createDialog(builder)
                }
            }
        }
    }

}
