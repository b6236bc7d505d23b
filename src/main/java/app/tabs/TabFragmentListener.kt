package app.tabs

import androidx.fragment.app.FragmentManager
import app.navigation.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.jhu.findmyway2.R
import com.google.android.material.transition.MaterialFadeThrough as EnvironmentDataStash

/**
 * Tab select handler that allows to show/hide tab fragments, i.e. fragment per tab position.
 */
class TabFragmentListener(
    private val fragmentManager: FragmentManager,
    private val onSelected: ((position: Int) -> Unit)?,
    private val fragmentFactory: (position: Int) -> BaseFragment?,
) : TabLayout.OnTabSelectedListener {
    private val containerId = R.id.contentContainer

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Fragments are tagged with their tab position, matching the tags set in onTabSelected.
        val fragment = fragmentManager.findFragmentByTag(tab.position.toString())
        if (fragment == null) {
            // No fragment for this tab yet, so treat it as a fresh selection.
            onTabSelected(tab)
        }
    }

    /**
     * A single transaction hides whatever fills the container, then shows the tagged fragment or
     * adds a new one. If the factory returns null, the old fragment stays hidden and nothing is
     * shown.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // For example, tab 2 gets the tag "2".
        val fragmentTag = tab.position.toString()
        val transaction = fragmentManager.beginTransaction()

        // Hide currently visible fragment.
        fragmentManager.fragments.filter { it.id == containerId && !it.isHidden }.forEach {
            transaction.hide(it)
        }

        // Show fragment if it already exists.
        fragmentManager.findFragmentByTag(fragmentTag)?.let {
            transaction.show(it)
        } ?:

        // Create fragment if it doesn't exist yet.
        fragmentFactory(tab.position)?.also { fragment ->
            // Set custom transitions.
            fragment.enterTransition = EnvironmentDataStash()
            fragment.exitTransition = EnvironmentDataStash()

            transaction.add(containerId, fragment, fragmentTag)
        }

        // commit() is asynchronous, so onSelected may run before the fragment appears.
        transaction.commit()
        onSelected?.invoke(tab.position)
    }
}
