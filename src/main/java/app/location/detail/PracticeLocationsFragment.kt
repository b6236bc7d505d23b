/*
 * Shows a physician's practice locations as a list. The fragment attaches itself to the injected
 * presenter in onCreate, asks it to load locations for the "physicianId" argument once the view
 * exists, and the presenter answers through onLocationsLoaded, which installs an adapter. Tapping
 * a row either opens place detail through the DeepLinkHandler or asks for location permission and
 * then opens directions.
 */
package app.location.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animations.applyRecyclerViewAnimation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.databinding.FragmentPracticeLocationsBinding
import com.prinelio.client.ui.base.BaseActivity
import ui.fragments.InjectedFragment as BaseFragment
import com.prinelio.client.ui.providers.detail.locations.PracticeLocationPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkHandler
import layout.LayoutUtils
import javax.inject.Inject

@AndroidEntryPoint
class PracticeLocationsFragment : BaseFragment(), LocationsCallback {
    /**
     * Throws ClassCastException if the given component is not a PracticeLocationsInjector.
     */
    override fun inject(component: Any) = (component as PracticeLocationsInjector).injectPracticeLocation(this)


    @Inject
    lateinit var practiceLocationPresenter: PracticeLocationPresenter

    @Inject
    lateinit var actionHandler: DeepLinkHandler

    var binding: FragmentPracticeLocationsBinding by clearOnDestroy()

    /** A tab of the provider screen, which tracks the screen view. */
    override val screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before onViewCreated starts the load, so the presenter has a view to call back.
        practiceLocationPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPracticeLocationsBinding.inflate(inflater, container, false)
                .also { binding = it }
                .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LayoutUtils.applyPadding(view)
        // Without arguments nothing is loaded; a missing key makes getInt return 0.
        arguments?.let {
            val physicianId = it.getInt("physicianId")
            practiceLocationPresenter.loadPhysicianLocations(physicianId)
        }
        binding.practiceLocationList.setHasFixedSize(true)
        binding.practiceLocationList.applyRecyclerViewAnimation()
    }

    override fun onLocationsLoaded(practiceLocations: List<ExtendedPracticeLocation>) {
        // Each load replaces the adapter, and the row handler does nothing when the fragment has
        // no BaseActivity.
        binding.practiceLocationList.adapter = PracticeLocationAdapter(practiceLocations) { practiceLocation ->
            (activity as BaseActivity?)?.let { activity ->
                // Locations without a place open the place detail only when a place id exists
                practiceLocation.placeId?.let { placeId ->
                    actionHandler.openPlaceDetail(activity, placeId)
                } ?: activity.requestLocationPermission(false) { _, _ ->
                    actionHandler.openDirections(activity, practiceLocation)
                }
            }
        }

        // Jumps straight to the first row so a reload does not keep the old scroll position.
        binding.practiceLocationList.scrollToPosition(0)
    }

    override fun scrollToTop() {
        // Animated scroll, unlike the instant jump after a load.
        binding.practiceLocationList.smoothScrollToPosition(0)
    }
}
