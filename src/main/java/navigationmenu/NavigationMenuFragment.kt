/*
 * Hosts the navigation menu list and acts as the view that a NavigationMenuPresenter drives. The
 * presenter is attached in onCreate, before onViewCreated launches loadMenuLinks in the view
 * lifecycle scope. showMenuItems wires the RecyclerView with a tinted divider decoration, a
 * background tint and an adapter whose click callback logs analytics and routes the link.
 */
package navigationmenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsManager
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.databinding.FragmentNavigationMenuBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.navigationmenu.NavigationMenuPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import layout.LayoutUtils
import kotlinx.coroutines.launch
import navigationmenu.NavigationMenuAdapter.NavigationDividerDecoration
import ui.color.ColorManager
import ui.fragments.InjectedFragment as BaseFragment

class NavigationMenuFragment : BaseFragment(), NavigationMenuView {
    /**
     * Expects the injection component to be a NavigationMenuInjector; any other type fails the
     * cast.
     */
    override fun inject(component: Any) = (component as NavigationMenuInjector).injectNavigationMenu(this)


    /**
     * Must be set through inject before onCreate, which calls attachView on it.
     */
    lateinit var navigationMenuPresenter: NavigationMenuPresenter

    lateinit var colorManager: ColorManager

    private var binding: FragmentNavigationMenuBinding by clearOnDestroy()

    override val screenName: String?
        get() = "More"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationMenuPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNavigationMenuBinding.bind(
            inflater.inflate(
                R.layout.fragment_navigation_menu, container, false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LayoutUtils.applyPadding(view)

        // Loading is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            navigationMenuPresenter.loadMenuLinks()
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside a MainActivity host the cast yields null and no navigation happens.
        val mainActivity = activity as? MainActivity
        mainActivity?.navigateToMoreMenu()
    }

    override fun showMenuItems(drawerMenu: List<ActionLink>) {
        // The binding captured here is the one the click callback later uses for its context.
        val currentBinding = binding
        val navigationMenuView = currentBinding.navigationMenuItems
        navigationMenuView.setHasFixedSize(true)
        val decoration = NavigationDividerDecoration(requireContext())
        // The divider is set only if the drawable resolves; the decoration is added either way.
        ContextCompat.getDrawable(
            currentBinding.root.context,
            R.drawable.navigation_menu_divider
        )
            ?.let { decoration.setDivider(it) }
        navigationMenuView.addItemDecoration(decoration)
        colorManager.tintView(currentBinding.navigationMenuItems, R.color.navigation_item_bg_normal)

        // Analytics log the label, URL and adapter position before the link is opened.
        navigationMenuView.adapter = NavigationMenuAdapter(drawerMenu) { actionLink, position ->
            AnalyticsManager.track(
                "MoreItemSelected",
                mapOf(
                    "itemName" to actionLink.label,
                    "itemUrl" to actionLink.url,
                    "index" to position
                )
            )
            val localContext: Context = currentBinding.root.context
            // Equality with the presenter's debugSettingsLink selects the debug screen; every
            // other link goes to the action handler.
            if (actionLink == navigationMenuPresenter.debugSettingsLink) {
                val intent = Intent(localContext, DebugActivity::class.java)
                localContext.startActivity(intent)
            } else {
                navigationMenuPresenter.actionHandler.openActionLink(
                    localContext,
                    actionLink
                )
            }
        }
    }
}
