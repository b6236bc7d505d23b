/*
 * Hosts a single PlaceSearchFragment as the tab's content and turns search requests into lambdas
 * that act on it. Each selection method builds the matching lambda and invokes it at once, and
 * every such lambda reaches the fragment through getSearchFragment. runWithSearchFragment defers a
 * block until resumed, then clears the child back stack.
 */
package app.placesearch

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.navigation.TabContainerFragment
import app.places.search.PlaceSearchFragment
import com.prinelio.client.ui.main.MainActivity

class PlaceSearchHostFragment : TabContainerFragment() {

    /**
     * Reuses a fragment already registered under placeSearch, as after restoration, before
     * creating a new one; the tag must match the one in createTabs.
     */
    private val searchFragment by lazy {
        (childFragmentManager
            .findFragmentByTag("placeSearch")
                as? PlaceSearchFragment)
            ?: PlaceSearchFragment()
    }

    override fun createTabs() = Pair(searchFragment, "placeSearch")

    override fun onMainActivityReady(mainActivity: MainActivity) {
        mainActivity.navigateToPlaces()
    }

    fun runWithSearchFragment(block: (PlaceSearchHostFragment) -> Unit) {
        lifecycleScope.launchWhenResumed {
            block(this@PlaceSearchHostFragment)
            // Pops every child entry down to the root, but only if still resumed once block has
            // run.
            if (isResumed)
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Java callers see this getter as searchFragmentOf.
     */
    @JvmName("searchFragmentOf")
    fun getSearchFragment() = searchFragment

    fun departmentSelected(departmentId: String, expandPanel: Boolean) = DepartmentSearchLambda(this, departmentId, expandPanel)()

    fun placeSelected(searchQuery: String?, placeId: Int, expandPanel: Boolean?, startNavigation: Boolean) =
        SearchResultsLambda(this, placeId, searchQuery, expandPanel, startNavigation)()

    fun placeSelected(placeId: Int) = ShowPlaceSearchLambda(this, placeId)()

    fun actionSelected(searchActionUrl: String, title: String) = SearchActionLambda(this, searchActionUrl, title)()

    companion object {
        const val EMPTY_FLAGS = 0
    }
}
