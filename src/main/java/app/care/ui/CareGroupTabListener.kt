/*
 * Keeps a TabLayout's care-group tabs in step with the fragment: selecting stores the index on the
 * fragment and shows the tab fully opaque, unselecting dims it to 0.45 alpha.
 */
package app.care.ui

import analytics.AnalyticsManager
import com.google.android.material.tabs.TabLayout
import com.prinelio.client.data.model.db.dashboard.CareGroup

internal class CareGroupTabListener(
    private val fragment: FindCareTabsFragment,
    private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val idx = tab.position
        fragment.selectedTab = idx
        tab.view.alpha = 1f

        // Analytics fire only after tabRestored is set and only for CareGroup-tagged tabs.
        if (fragment.tabRestored) {
            val group = tab.tag as? CareGroup ?: return
            AnalyticsManager.track(
                "FindCareGroup",
                mapOf(
                    "groupTitle" to group.title,
                    "groupIndex" to idx,
                    "totalGroups" to tabLayout.tabCount
                )
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.view.alpha = 0.45f
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
