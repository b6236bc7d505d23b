/*
 * Lists bookable availability locations in a RecyclerView and turns taps into navigation or
 * booking. The injected presenter holds the location list and the repositories. onViewCreated
 * attaches this fragment as the presenter's view and builds the adapter. The adapter's callbacks
 * call back through presenter.view into this fragment's onItemChanged, onNavigate,
 * onBookAppointment and onBookSlot, which end in the DeepLinkHandler opening route previews or
 * booking links. Each onResume asks the host activity to reload locations through onRetry.
 */
package actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsManager
import app.availability.AvailabilityAdapter
import app.availability.LocationUtils
import ui.fragments.InjectedFragment as BaseFragment
import databinding.FragmentAvailabilityListBinding
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.availability.network.AvailabilityListPresenter
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

class AvailabilityListFragment : BaseFragment(), LocationActionListener {
    /**
     * The component must be an ActionsSheetInjector; any other type fails the cast.
     */
    override fun inject(component: Any) = (component as ActionsSheetInjector).injectAvailabilityList(this)


    /** Screen views are tracked in onResume, so the base class tracks none. */
    override val screenName: String? = null

    @Inject
    /** Set by the injector (ActivityInjector.injectAvailabilityList). */
    @JvmField var presenter: AvailabilityListPresenter? = null
    /**
     * Non-null access to the injected presenter; reading it before injection throws, so every use
     * below assumes inject has already run.
     */
    val availabilityLocationsPresenter: AvailabilityListPresenter get() = presenter!!
    /**
     * Stays null until showLocations runs, and each call to showLocations replaces it with a new
     * adapter.
     */
    var adapter: AvailabilityAdapter? = null
    /**
     * Assigned in onCreateView; showLocations and onNavigate read it, so they need the view to
     * have been created first.
     */
    private var binding by clearOnDestroy<FragmentAvailabilityListBinding>()

    @Inject
    lateinit var actionHandler: DeepLinkHandler

    /**
     * Swaps the list on the existing adapter and redraws all rows; if showLocations has not yet
     * built an adapter, the new locations are dropped.
     */
    override fun updateLocations(newLocations: List<Location>) {
        adapter?.let { adapter ->
            adapter.locations = newLocations
            adapter.notifyDataSetChanged()
        }
    }

    fun showLocations(locations: List<Location>, inRange: Boolean) {
        adapter = AvailabilityAdapter(locations, object : LocationSelectionListener {
            override fun onLocationDetails(location: Location) {
                availabilityLocationsPresenter.apply {
                    // A location without a soonest provider does nothing when tapped for details;
                    // otherwise an appointment at its soonest slot is built and handed back to
                    // this fragment through the presenter's view.
                    location.soonestProvider?.let { provider ->
                        val locationLabel = getLocationLabel(location, provider.bookingUrl)
                        val availability = LocationAppointment(
                            location.soonestAvailability,
                            provider.id, false, location.id
                        )
                        view?.onBookAppointment(locationLabel, availability)
                    }
                }
            }

            override fun onLocationSelected(location: Location) {
                availabilityLocationsPresenter.uiScope.launch {
                    // Prefers placeId and falls back to siteId: with placeId null and siteId 7,
                    // place 7 is looked up; if both are null, no lookup happens.
                    val placeId = location.navigation?.placeId ?: location.navigation?.siteId
                    val place = placeId?.let {
                        availabilityLocationsPresenter.placesRepository.get().getPlaceById(it, false)
                    }
                    // A found place opens a route preview by its id; otherwise the raw coordinates
                    // are used, and a location with neither produces no action.
                    if (place != null) availabilityLocationsPresenter.view?.onItemChanged(location.name, place.id)
                    else location.navigation?.position?.let {
                        availabilityLocationsPresenter.view?.onNavigate(
                            location.name,
                            LatLng(it.lat, it.lng)
                        )
                    }
                }
            }
        }, inRange) { appointment ->
            availabilityLocationsPresenter.apply {
                // The slot callback finds the location in the presenter's full list by location
                // id, then the provider by provider id; onBookSlot is reached only when both the
                // location name and the label built from the booking URL exist.
                val location = this.locations.find { it.id == appointment.locationID }
                val url = location?.providers?.find { it.id == appointment.providerID }
                    ?.bookingUrl
                    ?.let { getLocationLabel(location, it) }
                location?.name?.let { locationName ->
                    url?.let { view?.onBookSlot(it, locationName, appointment) }
                }
            }
        }

        // Each call installs a fresh layout manager and the newly built adapter, discarding any
        // previous one.
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
    }

    override fun onItemChanged(name: String, id: Int) {
        // Skipped when the fragment is detached and has no activity.
        activity?.let { activity ->
            actionHandler.openRoutePreview(activity, name, id)
        }
    }

    override fun onNavigate(placeName: String, destinationCoordinates: LatLng) {
        // Routes by coordinates instead of a place id and takes the context from the binding's
        // root view.
        actionHandler.openRoutePreview(
            binding.root.context,
            placeName,
            destLatLng = destinationCoordinates
        )
    }

    /**
     * The host must be an AvailabilityActivity, or the cast throws.
     */
    override fun onRetry() {
        (activity as AvailabilityActivity).requestLocationsNear(null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the framework adds the returned
        // view itself.
        val rootView = inflater.inflate(R.layout.fragment_availability_list, container, false)
        binding = FragmentAvailabilityListBinding.bind(rootView)
        return rootView
    }

    override fun onBookAppointment(url: String, appointment: LocationAppointment) {
        // Uses the save_spot string as the title; the first argument is the label that the details
        // callback built from the booking URL.
        onBookSlot(url, getString(R.string.save_spot), appointment)
    }

    override fun onBookSlot(
        url: String,
        title: String,
        appointment: LocationAppointment
    ) {
        // The scheduling is recorded in analytics before the link opens. If the host is missing or
        // is not a BaseActivity, the resulting exception is logged and no link opens, but the
        // analytics event has already been sent.
        try {
            AnalyticsManager.trackAppointmentScheduled(
                appointment.providerID,
                url,
                appointment.startTime
            )
            actionHandler.handleDeepLink(activity as BaseActivity, url, title)
        } catch (e: ClassCastException) {
            Logger.error(e.toString())
        } catch (e: NullPointerException) {
            Logger.error(e.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.trackScreen("AvailabilityList")
        // Goes through the presenter's view, which onViewCreated set to this fragment, so each
        // resume re-requests locations via onRetry.
        availabilityLocationsPresenter.view?.onRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching first routes the adapter callbacks' view calls to this fragment. inRange is
        // whether the stored current position lies inside the polygon that LocationUtils checks.
        availabilityLocationsPresenter.attachView(this)
        val location = availabilityLocationsPresenter.locationRepository.getLatLng()
        showLocations(
            availabilityLocationsPresenter.locations,
            LocationUtils.isInPolygon(location.latitude, location.longitude)
        )
    }
}
