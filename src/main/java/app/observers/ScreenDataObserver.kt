/*
 * Binds screen data from LiveData to the settings activity, the care tab fragment, the map
 * fragment, the dashboard presenter and the network screen, chosen by the integer kind. Kinds 0
 * and 1 remove their own source's observers so they apply only the first value. Kind 1 builds the
 * tab pager and either selects the stored tab or hands the selection to LoadingStateObserver kind
 * 1. Kind 2 loads group icons once, and the other kinds update text or trigger loading.
 */
package app.observers

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.prinelio.client.ui.dashboard.DashboardPresenter
import com.jhu.findmyway2.R
import app.care.map.CareNearYouMapFragment
import app.care.ui.CareGroupTabConfigurator
import app.care.ui.FindCareTabsFragment
import app.debug.ChangeNetworkFragment
import kotlinx.coroutines.launch

/**
 * Observer for screen-specific data that needs the Fragment for processing.
 *
 * [kind] selects which handler runs against [target].
 */
class ScreenDataObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val that = target as ClientSettingsActivity
                val captureEnabled = value as Boolean
                val viewModelOwner = that
                // Removing the observers makes the switch take only the first value, so a later
                // emission cannot reset what the user toggles.
                that.viewModel.pathCaptureEnabled.removeObservers(viewModelOwner)
                that.binding.apply {
                    enablePathCapture.isChecked = captureEnabled
                }
            }
            1 -> {
                val that = target as FindCareTabsFragment
                val data = value as CareCardWithGroups
                val viewModelOwner = that
                that.viewModel.cardLiveData.removeObservers(viewModelOwner)
                that.binding.apply {
                    toolbar.setTitleText(data.card.title)
                    // The selected tab is read before the adapter and the mediator are set up, and
                    // it is applied only after the tabs exist.
                    val group: Int? = that.selectedTab
                    viewPager.apply {
                        // The limit equals the number of groups, so every group page stays alive.
                        // For example, 3 groups gives a limit of 3.
                        offscreenPageLimit = data.groups.size
                        adapter = FindCareTabsFragment.CareGroupPagerAdapter(that, data)
                    }
                    // attach comes after the adapter is set, because TabLayoutMediator needs the
                    // ViewPager2 adapter to be present when it attaches.
                    TabLayoutMediator(tabLayout, viewPager, CareGroupTabConfigurator(data, that)).attach()
                    // With a stored tab, the selection happens now. Otherwise the group index is
                    // observed with LoadingStateObserver kind 1, which selects the tab when the
                    // index arrives and then removes itself.
                    group?.also { tab ->
                        val tabs = that.binding.tabLayout
                        tabs.selectTab(tabs.getTabAt(tab), true)
                        that.tabRestored = true
                    } ?: that.viewModel.groupIndexLiveData.observe(
                        that.viewLifecycleOwner, LoadingStateObserver(that, 1)
                    )
                }
            }
            2 -> {
                val that = target as CareNearYouMapFragment
                val careFilters = value as List<CareNearYouMapViewModel.CareFilter>
                // Icons are loaded only while careGroupById is empty. Each group gets its own
                // coroutine in the fragment's lifecycleScope, so all of them are cancelled when
                // the fragment is destroyed.
                if(that.careGroupById.isEmpty()) {
                    val groups = careFilters.mapNotNull { it.careGroup }
                    groups.forEach { group ->
                        that.lifecycleScope.launch {
                            that.loadGroupIcon(group)
                        }
                    }
                }
                // The filter list is submitted on every emission, whether or not icons were
                // loaded.
                that.filterAdapter.submitList(careFilters)
            }
            3 -> {
                val that = target as DashboardPresenter
                val response = value as WaitTimeResponse?
                that.launchAddressTypeaheadLoader()
            }
            else -> {
                val that = target as ChangeNetworkFragment
                val environment = value as Environment
                that.binding.apply {
                    // Both lines come from format strings that take the environment's label and
                    // its network URL.
                    selectedEnvironmentText.text = that.getString(
                        R.string.selected_environment, environment.label
                    )
                    networksUrlText.text = that.getString(
                        R.string.networks_url, environment.networkUrl
                    )
                }
            }
        }
    }

}
