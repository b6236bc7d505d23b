/*
 * Shows the places of one care group page as a list and opens a map screen for a tapped place. The
 * adapter is built from the page index argument. A tap or a settled scroll records a place index
 * in selectedPlaceIndex, which is saved and restored under firstVisiblePlaceIndex when the
 * fragment is recreated. The RecyclerView is configured in onViewCreated. The places LiveData is
 * observed only after the activity reports ready, inside the view lifecycle scope.
 */
package app.care.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.care.map.FindCareMapFragment
import app.navigation.ActivityObserver
import ui.fragments.InjectedFragment as BaseFragment
import app.navigation.NavigationEvent
import app.view.FragmentFindCareListBinding
import com.prinelio.client.ui.care.list.FindCareListViewModel
import com.prinelio.client.util.extensions.clearOnDestroy as fragmentBinding
import com.jhu.findmyway2.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import layout.LayoutUtils
import ui.carelist.CareListAdapter
import viewutils.setupList

public class FindCareListFragment: BaseFragment() {
    // Injected so that its view model comes from Hilt's factory.
    override fun inject(component: Any) = (component as FindCareInjector).injectBarStyleFragmentHost()

    var selectedPlaceIndex: Int? = null
    var scrollRestored = false
    private val viewModel: FindCareListViewModel by viewModels()
    private var binding: FragmentFindCareListBinding by fragmentBinding<FragmentFindCareListBinding>()
    /**
     * Resolved from resources on first access, so the fragment must be attached at that moment.
     */
    val scrollRestorePadding by lazy {
        resources.getDimensionPixelSize(R.dimen.find_care_scroll_restore_padding)
    }
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        public override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            // Only a scroll that has come to rest while the fragment is at least started updates
            // the index; for example, stopping with item 12 at the top stores 12.
            if (state == RecyclerView.SCROLL_STATE_IDLE && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val layoutManager = linearLayoutManager
                selectedPlaceIndex = layoutManager?.findFirstVisibleItemPosition()
            }
        }
    }
    val adapter by lazy {
        // The page index is -1 when there are no arguments or they lack pageIndex.
        CareListAdapter(arguments?.getInt("pageIndex", -1) ?: -1) { view, index, careGroupId, placeId ->
            val layoutManager = linearLayoutManager

            // Keep the clicked position only when the list is scrolled past its first item.
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: index

            // Example: tapping item 7 while item 3 is first visible stores 7, and tapping while
            // item 0 is first visible stores null; without a linear layout manager the tapped
            // index itself is compared, so only a tap on item 0 gives null.
            selectedPlaceIndex = if (firstVisibleItemPosition > 0) index else null

            pageView = view
            with(viewModel) {
                // The map fragment receives the card, group and place ids and is posted together
                // with the shared-element string resource.
                navigationEvents.setValue(
                    NavigationEvent.FragmentEvent(
                        FindCareMapFragment().apply {
                            setArguments(Bundle().apply {
                                putString("cardId", cardId)
                                putInt("careGroupId", careGroupId)
                                putInt("placeId", placeId)
                            })
                        },
                        R.string.shared_element_care_map
                    )
                )
            }
        }
    }
    /**
     * Null when the list uses another kind of layout manager; it reads binding, so it only works
     * while the view exists.
     */
    public val linearLayoutManager: LinearLayoutManager?
        get() {
            val layoutManager = binding.rootView.getLayoutManager()
            if (layoutManager is LinearLayoutManager) return layoutManager
            else return null
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there is no saved state.
        selectedPlaceIndex = savedInstanceState?.getInt("firstVisiblePlaceIndex")
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(
            R.layout.fragment_find_care_list,
            container,
            false
        ) as RecyclerView
        binding = FragmentFindCareListBinding(inflate)
        return inflate
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectViewModel(viewModel)
        with(binding) {
            rootView.apply {
                LayoutUtils.applyPadding(this)
                setHasFixedSize(true)
                setupList()
                setAdapter(this@FindCareListFragment.adapter)
                addOnScrollListener(scrollListener)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            awaitActivityReady()

            // Launched in the view lifecycle scope, so the observation belongs to the current view
            // and starts only once awaitActivityReady returns.
            viewModel.placesLiveData.observe(viewLifecycleOwner, ActivityObserver(this@FindCareListFragment, 1))
        }
    }

    public override val screenName: String? get() {
        return null
    }

    public override fun contentFragment(): Fragment {
        // Throws IllegalStateException when the fragment has no parent, as requireParentFragment
        // does.
        return requireParentFragment()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // A null index writes nothing, so the restored value is null again.
        selectedPlaceIndex?.let { outState.putInt("firstVisiblePlaceIndex", it) }
    }
}
