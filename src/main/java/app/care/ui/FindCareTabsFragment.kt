/*
 * Shows a care card as tabs, one per care group, under a toolbar whose colors and up button are
 * set when the view is created. The tab indicator color comes from colorManager, and
 * CareGroupTabListener handles tab selection. Card data is delivered to ScreenDataObserver through
 * cardLiveData, bound to the view lifecycle. CareGroupPagerAdapter makes one FindCareListFragment
 * per group and passes the card id and page index that the list uses. The selected tab index is
 * saved and restored under selectedTab.
 */
package app.care.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.fragments.InjectedFragment as BaseFragment
import app.observers.ScreenDataObserver
import app.view.FragmentFindCareTabsBinding
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.ui.care.list.FindCareTabViewModel
import com.prinelio.client.util.extensions.clearOnDestroy as fragmentBinding
import com.jhu.findmyway2.R
import ui.color.ColorManager

public class FindCareTabsFragment : BaseFragment() {
    override fun inject(component: Any) = (component as CareTabsInjector).injectFindCareTabs(this)

    var selectedTab: Int? = null
    var tabRestored = false
    val viewModel: FindCareTabViewModel by viewModels()
    var binding: FragmentFindCareTabsBinding by fragmentBinding<FragmentFindCareTabsBinding>()
    /**
     * Must be assigned before onViewCreated reads it, or the access throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var colorManager: ColorManager
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null without saved state; otherwise it holds the index written by onSaveInstanceState.
        selectedTab = savedInstanceState?.getInt("selectedTab")
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_find_care_tabs, container, false)

        this.binding = FragmentFindCareTabsBinding.bind(inflate)

        return inflate
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Page state is cleared only after the superclass has torn down the view.
        clearPageState()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setPageExitTransition(view)
        with(binding) {
            toolbar.apply {
                setColors(R.color.physician_search_landing_bg, R.color.white)
                showUpButton()
            }

            tabLayout.apply {
                setSelectedTabIndicatorColor(
                    colorManager.resolveColor(R.color.primary)
                )
                addOnTabSelectedListener(CareGroupTabListener(this@FindCareTabsFragment, this))
            }


            viewModel.cardLiveData.observe(viewLifecycleOwner, ScreenDataObserver(this@FindCareTabsFragment, 1))
        }
    }

    public override val screenName: String get() {
        return "FindCareList"
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no tab has been recorded.
        selectedTab?.let { outState.putInt("selectedTab", it) }
    }

    public class CareGroupPagerAdapter(
        fragment: Fragment,
        public val card: CareCardWithGroups,
    ) : FragmentStateAdapter(fragment) {
        public override fun getItemCount(): Int {
            // One page per group, matching the tab configurator, which reads card.groups at the
            // same positions.
            return card.groups.size
        }

        /**
         * Each page lists one care group of the card: the card id and the page's group index go
         * to the list's view model.
         */
        public override fun createFragment(position: Int): Fragment =
            FindCareListFragment().apply {
                arguments = Bundle().apply {
                    putString("cardId", card.id)
                    putInt("pageIndex", position)
                }
            }
    }
}
