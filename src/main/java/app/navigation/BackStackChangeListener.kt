/*
 * Tracks which child fragment a tab container shows after each back stack change. The hidden and
 * shown callbacks pass from the old page to the new one only while the tab is resumed.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import com.jhu.findmyway2.R

class BackStackChangeListener(private val tabContainer: TabContainerFragment) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // A container that is empty or holds a non-BaseFragment yields null.
        val newFragment: BaseFragment? =
            tabContainer.childFragmentManager.findFragmentById(R.id.tabFragmentContainer) as? BaseFragment

        if (tabContainer.isTabResumed) {
            tabContainer.currentTab?.onPageHidden()
            tabContainer.currentTab = newFragment
            tabContainer.currentTab?.onPageShown()
        } else {
            tabContainer.currentTab = newFragment
        }
    }
}
