/*
 * Drives the physician landing screen as the view half of a presenter pair. The presenter is
 * attached in onCreate, button clicks are forwarded to it, and it calls back through the
 * MiviTorLandingView methods to show favorites, update the filter buttons or open a screen. Every
 * screen change from these callbacks goes through replaceTabFragment, which replaces the tab
 * container with a shared-element transition and adds a back-stack entry. The navigationLocked
 * flag is shared by that method and the favorites click handler. It lets only the first navigation
 * through until onDestroyView clears it; onDestroyView also shows the bottom navigation that
 * opening a physician hid.
 */
package ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsManager
import ui.color.ColorManager
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.databinding.FragmentMiviTorLandingBinding
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.providers.landing.MiviTorLandingPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkHandler
import physician.ui.FavoritePhysiciansAdapter
import javax.inject.Inject
import androidx.core.os.bundleOf
import app.mivitor.MiviTorFragment
import filter.specialty.SpecialtyFilterFragment
import locationfilter.LocationFilterFragment
import app.navigation.BaseFragment
import layout.LayoutUtils
import layout.InsetsPaddingListener as ViewPaddingListener
import com.google.android.material.transition.Hold

@AndroidEntryPoint
class MiviTorLandingFragment : HiltBaseFragment(), MiviTorLandingView {
    companion object {
        /**
         * Holds a reference to the binding property itself, not to its value.
         */
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(MiviTorLandingFragment::binding)
    }

    private var binding: FragmentMiviTorLandingBinding by clearOnDestroy()
    @Inject lateinit var presenter: MiviTorLandingPresenter

    /**
     * Kept across view recreation: onViewCreated builds it only when null, so returning from the
     * back stack reuses the same adapter.
     */
    private var adapter: FavoritePhysiciansAdapter? = null
    @Inject lateinit var actionHandler: DeepLinkHandler
    @Inject lateinit var colorManager : ColorManager
    /**
     * The first navigation sets this, and every later one checks it, so a double tap cannot push
     * two screens; only onDestroyView resets it.
     */
    private var navigationLocked = false

    override val screenName: String get() {
        return "PhysicianLanding"
    }

    override fun trackButtonClick(buttonName: String, screen: String?) {
        AnalyticsManager.trackButtonClick(
            buttonName = buttonName,
            currentSelection = screen,
        )
    }

    override fun showFavoritePhysicians(favoritePhysicians: List<Physician>) {
        // An empty list hides the favorites section, but the adapter is still given that empty
        // list.
        binding?.favoritesGroup?.visibility =
            if (favoritePhysicians.isNotEmpty()) View.VISIBLE else View.GONE
        adapter?.updatePhysicians(favoritePhysicians)
    }

    override fun updateFilters(
        specialty: String?,
        location: String?,
        canSearch: Boolean,
        showSpecialty: Boolean
    ) {
        binding?.specialtyFilterButton?.apply {
            text = specialty ?: getString(R.string.provider_specialty)
            contentDescription = if (specialty == null) {
                getString(R.string.content_description_select_specialty_filter)
            } else {
                getString(R.string.content_description_filter_selected, specialty)
            }
        }
        binding?.locationFilterButton?.apply {
            // An empty location means the user's current position
            text = when (location) {
                null -> getString(R.string.location)
                "" -> getString(R.string.near_me)
                else -> location
            }
            // Null means no location is chosen, while an empty string counts as selected. The
            // description reuses the button text just set, so an empty location is described with
            // the near-me string.
            contentDescription = if (location == null) {
                getString(R.string.content_description_select_location_filter)
            } else {
                getString(R.string.content_description_filter_selected, text)
            }
        }
        binding?.searchButton?.apply {
            isEnabled = canSearch
            // A disabled search button stays visible but is dimmed to 35% opacity.
            alpha = if (canSearch) 1.0f else 0.35f
        }
        binding?.specialtyFilterButton?.visibility =
            if (showSpecialty) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached once per fragment instance rather than per view, so the attachment outlives
        // onDestroyView.
        presenter.attachView(this)
    }

    /**
     * Replaces the tab content at [R.id.tabFragmentContainer] with [newFragment],
     * sharing [sharedElement] in the transition. Ignored while navigation is locked.
     */
    fun replaceTabFragment(newFragment: BaseFragment, sharedElement: View) {
        if (navigationLocked) return

        // Locked before the commit, so a second call during the transition returns early.
        navigationLocked = true
        newFragment.exitTransition = Hold().apply { duration = 0 }

        parentFragmentManager.commit {
            // The shared element is matched by its own transitionName, so the incoming layout
            // needs a view with the same name.
            addSharedElement(sharedElement, sharedElement.transitionName)
            replace(R.id.tabFragmentContainer, newFragment)
            // Pressing back pops this entry, and the landing view is created again.
            addToBackStack(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_physician_search_landing, container, false)
        binding = FragmentMiviTorLandingBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared here so the landing screen accepts taps again when its view returns from the
        // back stack.
        navigationLocked = false
        (activity as? MainActivity)?.showBottomNav()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setPageExitTransition(view)
        // Inside MainActivity the scroll view takes its padding from window insets. Elsewhere the
        // toolbar is shown with an up button, and LayoutUtils.applyPadding is used instead.
        if (activity is MainActivity) {
            LayoutUtils.setInsetsListener(binding.physicianLandingScrollView, ViewPaddingListener(true, binding.physicianLandingScrollView))
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.showUpButton()
            LayoutUtils.applyPadding(binding.physicianLandingScrollView)
        }
        colorManager.tintView(binding.physicianLandingScrollView, R.color.physician_search_landing_bg)
        binding?.keywordSearchButton?.setOnClickListener {
            presenter.keywordSearchClicked()
        }
        binding?.specialtyFilterButton?.setOnClickListener {
            presenter.specialtyFilterClicked()
        }
        binding?.locationFilterButton?.setOnClickListener {
            presenter.locationFilterClicked()
        }
        binding?.searchButton?.setOnClickListener {
            presenter.searchClicked()
        }
        if (adapter == null) {
            // Opening a physician takes the same lock as replaceTabFragment and hides the bottom
            // navigation.
            adapter = FavoritePhysiciansAdapter(emptyList()) { clickedView, physician ->
                if (navigationLocked) return@FavoritePhysiciansAdapter
                navigationLocked = true
                actionHandler.openTorbeTec(clickedView.context, physician.id, clickedView, true)
                (activity as? MainActivity)?.hideBottomNav()
            }
        }
        // Favorite physicians are laid out in two columns.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding?.favoritesList?.layoutManager = gridLayoutManager

        binding?.favoritesList?.adapter = adapter
    }

    override fun openSearch(openKeyboard: Boolean) {
        // openKeyboard is passed to the search fragment as an argument and also picks the shared
        // element: the keyword button when typing, otherwise the search button.
        val search = MiviTorFragment().apply { arguments = bundleOf("openKeyboard" to openKeyboard) }
        replaceTabFragment(search, if (openKeyboard) binding.keywordSearchButton else binding.searchButton)
    }

    override fun openSpecialtyFilter() {
        replaceTabFragment(SpecialtyFilterFragment(), binding.specialtyFilterButton)
    }

    override fun openLocationFilter() {
        replaceTabFragment(LocationFilterFragment(), binding.locationFilterButton)
    }
}
