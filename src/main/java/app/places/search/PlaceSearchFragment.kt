/*
 * Hosts the place search screen, a container whose map fragment is swapped through the child back
 * stack. openSearch clears the stack and adds an outdoor network map tagged "outdoor", and
 * openPlace pushes an indoor map on top of it. Listeners added in onViewCreated and removed in
 * onDestroyView keep mapFragment and awaitingMap current. onPageShown and onPageHidden forward
 * visibility to the current map, and when there is none, onPageShown loads the pending search.
 */
package app.places.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.map.marker.NetworkMapFragment
import ui.fragments.InjectedFragment as BaseFragment
import app.mapsearch.MapSearchFragment
import com.prinelio.client.ui.places.search.PlaceSearchPresenter
import com.jhu.findmyway2.R
import indoor.map.ui.IndoorMapFragment
import kotlinx.coroutines.launch

class PlaceSearchFragment : BaseFragment(), PlaceSearchNavigator {
    override fun inject(component: Any) = (component as PlaceSearchInjector).injectPlaceSearch(this)

    /**
     * This is recorded before super.onCreate and is true when the fragment is recreated from saved
     * state.
     */
    var hasSavedState: Boolean = false
    lateinit var presenter: PlaceSearchPresenter
    var awaitingMap: Boolean = false
    var mapFragment: MapSearchFragment? = null
    /**
     * Passed to presenter.loadSearch when the page is shown with no map, and cleared on every
     * show.
     */
    var pendingSearch: Pair<String, String>? = null
    var visible: Boolean = false
    private val fragmentViewListener = FragmentViewListener(this)
    private val backStackChangeListener = BackStackChangeListener(this)

    override val screenName: String? = null

    override fun openPlace(
        placeId: Int,
        query: String?,
        action: Pair<String, String>?,
        expandPanel: Boolean?,
        startNavigation: Boolean
    ) {
        val fragment = IndoorMapFragment()
        // Each map kind reads the same keys. expandPanel is put only when it is non-null, so a
        // null leaves the key absent instead of storing false. This entry has no tag, so popping
        // to "outdoor" removes it.
        fragment.arguments =
            Bundle()
                .apply {
                    putInt("placeId", placeId)
                    putString("searchQuery", query)
                    putString("searchActionUrl", action?.first)
                    putString("title", action?.second)
                    expandPanel?.also { putBoolean("expandPanel", it) }
                    putBoolean("startNavigation", startNavigation)
                }
        showFragment(fragment, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hasSavedState = savedInstanceState != null
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_place_search, container, false)
        // The layout must provide the container that hosts the map fragments.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.searchMapContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.searchMapContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return view as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.addFragmentOnAttachListener(fragmentViewListener)
        childFragmentManager.addOnBackStackChangedListener(backStackChangeListener)
        val fragment = childFragmentManager.findFragmentById(R.id.searchMapContainer)
        // Picks up any map that is already in the container, such as one the child manager
        // restored.
        mapFragment = fragment as? MapSearchFragment
    }

    override fun onDestroyView() {
        childFragmentManager.removeFragmentOnAttachListener(fragmentViewListener)
        childFragmentManager.removeOnBackStackChangedListener(backStackChangeListener)
        super.onDestroyView()
    }

    override fun onPageShown() {
        super.onPageShown()
        // Runs on lifecycleScope, so this work is dropped if the fragment's lifecycle is destroyed
        // first.
        lifecycleScope.launch {
            visible = true
            // While a map is awaited, nothing is forwarded. With a map, that map is shown; without
            // one, the presenter loads pendingSearch, which may be null.
            if (!awaitingMap) {
                mapFragment?.apply {
                    onPageShown()
                }
                    ?: presenter.loadSearch(pendingSearch)
            }
            pendingSearch = null
            addBackPressCallback {
                // Back is consumed only when there are two or more entries. Popping to "outdoor"
                // without the inclusive flag drops the maps above it, so [outdoor, indoor] becomes
                // [outdoor]. With a single entry, false lets back handling fall through.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack("outdoor", 0)
                    true
                } else false
            }
        }
    }

    override fun onPageHidden() {
        visible = false
        disableBackCallback()
        mapFragment?.apply { onPageHidden() }
    }

    override fun openSearch(
        query: String?,
        action: Pair<String, String>?,
        placeId: Int?,
        expandPanel: Boolean?,
        startNavigation: Boolean
    ) {
        // Empties the whole back stack first, so the new outdoor map becomes the bottom entry that
        // the back callback returns to.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(
            fragment =
                NetworkMapFragment()
                    .apply {
                        arguments =
                            Bundle()
                                .apply {
                                    putString("searchQuery", query)
                                    putString("searchActionUrl", action?.first)
                                    putString("title", action?.second)
                                    placeId?.also { id ->
                                        putInt("placeId", id)
                                    }
                                    expandPanel?.also { put ->
                                        putBoolean("expandPanel", put)
                                    }
                                    putBoolean("startNavigation", startNavigation)
                                }
                    },
            tag = "outdoor"
        )
    }

    /**
     * Every map swap is added to the back stack, and that change is what BackStackChangeListener
     * observes to update mapFragment.
     */
    fun showFragment(fragment: MapSearchFragment, tag: String?) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.searchMapContainer, fragment)
            addToBackStack(tag)
            commit()
        }
    }
}
