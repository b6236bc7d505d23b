/*
 * Shows places as clustered markers on a map and turns marker, cluster and list taps into either
 * one place's detail panel or a result list. A ClusterMapFragment, created once in onViewCreated,
 * draws the markers, while mapPresenter and the inherited presenter supply and act on the data.
 * The id in selectedPlaceId is the shared selection state: showPlaceDetails sets it, searchPlaces
 * and onDestroyView clear it, and it is saved under "currentPlaceId". onCreate attaches the view
 * to mapPresenter first. onViewCreated then builds the cluster manager, waits for the map,
 * completes mapReady and calls setupMap.
 */
package app.map.marker

import android.os.Bundle
import android.view.View
import com.google.maps.android.clustering.Cluster
import androidx.lifecycle.lifecycleScope
import app.map.ClusterItem
import app.map.ClusterMapFragment
import app.observers.ClickDispatcher2
import app.util.hasGooglePlayServices
import com.prinelio.client.data.model.cm.place.detail.SiteType
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.client.ui.places.map.network.NetworkMapPresenter
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R

class NetworkMapFragment : BaseMapFragment(), MapActionListener {
    /**
     * The cast throws ClassCastException if the component does not implement NetworkMapInjector.
     */
    override fun inject(component: Any) = (component as NetworkMapInjector).injectNetworkMap(this)

    companion object {
        const val DEFAULT_ID = 0
    }
    /**
     * The id of the place in the detail panel; showPlaceDetails compares it with the incoming
     * place to decide whether to animate.
     */
    private var selectedPlaceId: Int? = null
    lateinit var mapPresenter: NetworkMapPresenter
    lateinit var mapMarkerManager: MarkerIconFactory
    private var clusterManager: ClusterMapFragment<List<Place>>? = null
    /**
     * Stays true until the first map-ready coroutine finishes, so mapPresenter.loadPlace can tell
     * the first load from a view recreated on the same fragment.
     */
    private var firstLoad = true
    override val screenName: String
        get() = "NetworkMap"

    /**
     * A marker with one place opens its details; a marker with several, e.g. three places at one
     * LatLng, opens a "location" list of all three at that position; a null marker or null data
     * clears the results.
     */
    private val onMarkerClick: (ClusterItem<List<Place>>?) -> Unit = { marker ->
        marker?.data?.let { places ->
            when {
                places.size == 1 -> {
                    // Display place information to the search panel, and select the appropriate marker
                    places[0].let { place ->
                        showPlaceDetails(place)
                        mapPresenter.selectedPlace = place
                    }
                }
                else -> {
                    // Load a location result list
                    searchPlaces(places, SearchListSource("location", marker.position))
                }
            }
        } ?: run {
            clearResults()
        }
    }

    /**
     * Flattens every item's places into one list, e.g. items holding 2 and 3 places give a list of
     * 5.
     */
    private val onClusterClick: (Cluster<ClusterItem<List<Place>>>) -> Unit = { cluster ->
        // Load a cluster result list
        searchPlaces(places = cluster.items.fold(ArrayList()) { places, marker ->
            places.addAll(marker.data)
            places
        }, source = SearchListSource("cluster", cluster.position))
    }

    /**
     * Clearing the selection here means a later showPlaceDetails for the previously selected place
     * sees a different id and animates the panel in again.
     */
    private fun searchPlaces(places: List<Place>, source: SearchListSource) {
        mapPresenter.selectedPlace = null
        selectedPlaceId = null
        presenter.loadPlaceList(places, source)
    }

    override fun showPlaces(places: List<Place>, recenter: Boolean) {
        mapPresenter.showPlaces(places, recenter)
    }

    /**
     * Rebuilds every item from scratch and clusters once after all adds; entries with a null
     * LatLng are skipped both as items and when computing the recenter bounds. The third addItem
     * argument is true only for SITE markers, not HOSPITAL ones.
     */
    override fun showPlaceClusters(markerData: Map<LatLng?, List<Place>>, recenter: Boolean) {
        clusterManager?.clearItems()
        markerData.entries.forEach { cluster ->
            cluster.key?.let { latLng ->
                val marker = PlaceCluster(latLng, cluster.value)
                clusterManager?.addItem(marker, false, marker.getMarkerType() == PlaceType.SITE)
            }
        }
        clusterManager?.cluster()
        if (recenter) {
            clusterManager?.zoomToBounds(markerData.entries.mapNotNull { p ->
                p.key
            })
        }
    }

    /**
     * Resets the selection in both the fragment and its presenter before the view goes away.
     */
    override fun onDestroyView() {
        selectedPlaceId = null
        mapPresenter.selectedPlace = null
        super.onDestroyView()
    }

    override fun showPlaceDetails(place: Place?) {
        // Display place information in the details panel
        val animate = when {
            selectedPlaceId == place?.id -> {
                val panelVisible = binding?.placePanelContainer?.let { container -> container.visibility == View.VISIBLE } ?: true
                !panelVisible
            }
            else -> true
        }
        // A null place resets the selection and shows no panel.
        selectedPlaceId = place?.id
        place?.let {
            showPlacePanel(it, animateIn = animate)
        }
    }

    override fun onResume() {
        super.onResume()
        // Show the find-me button only when Google Play Services are available
        lifecycleScope.launchWhenStarted {
            binding?.let { binding ->
                clusterManager?.applyMapCredits()
                binding.findMeButton.root.visibility = if (hasGooglePlayServices(binding.root.context)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun setPlaceSelected(place: Place, panelExpanded: Boolean) {
        // An "expandPanel" argument, when present, overrides the default, which is the inverse of
        // panelExpanded; e.g. no argument and panelExpanded true gives false.
        val autoExpandPanel = arguments?.takeIf { args -> args.containsKey("expandPanel") }?.run {
            getBoolean("expandPanel")
        } ?: !panelExpanded
        setListVisible(autoExpandPanel)
        showPlaceDetails(place)
        // Navigation uses selectedPlaceId, which showPlaceDetails has just set to place.id.
        val startNavigation = arguments?.getBoolean("startNavigation") ?: false
        if (startNavigation) {
            selectedPlaceId?.let { placeId ->
                presenter.startNavigation(placeId)
            }
        }
        // Clear the initial arguments so they are not applied again
        arguments?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached here because onViewCreated already calls mapPresenter.loadPlace.
        mapPresenter.attachView(this)
    }

    override fun onBackPressed(): Boolean {
        // The base class handles back first. In the next condition && binds tighter than ||, so it
        // reads (place selected and not transitioning) or explore panel not visible.
        return when {
            super.onBackPressed() -> true
            // Check if a place is selected or the explore panel is not visible
            selectedPlaceId != null && !panelTransitioning || binding?.explorePanel?.let { panel -> panel.visibility != View.VISIBLE } == true -> {
                // Display the explore panel
                showExplorePanel()
                true
            }
            else -> false
        }
    }

    override fun onPlaceClicked(place: Place) {
        showPlaceDetails(place)
        mapPresenter.selectPlace(place, true)
    }

    override fun SearchToolbar.setupSearchToolbar() {
        isInflated = false
        setActionBarDisplayOptions(R.string.content_description_close_search)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written only when a place is selected; onViewCreated checks containsKey, so
        // an absent key leaves the selection untouched.
        selectedPlaceId?.run {
            outState.putInt("currentPlaceId", this)
        }
        super.onSaveInstanceState(outState)
    }

    override fun setFilterVisible(isVisible: Boolean) {
        mapPresenter.onFilterVisibilityChanged(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the selected place ID if it exists
        if (savedInstanceState?.containsKey("currentPlaceId") == true) {
            selectedPlaceId = savedInstanceState.getInt("currentPlaceId")
        }
        // clusterManager is not cleared in onDestroyView, so a recreated view reuses the instance
        // built the first time.
        if (clusterManager == null) {
            clusterManager = ClusterMapFragment(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                clusterType = PlaceType.SITE,
                mapMarkerManager = mapMarkerManager,
                onItemClickListener = onMarkerClick,
                onClusterClickListener = onClusterClick
            )
        }
        clusterManager?.apply {
            setMapAccessibilityDelegate(delegate = searchAccessibilityDelegate)
            // Wait for the map, then set it up
            lifecycleScope.launchWhenCreated {
                awaitMap()
                mapPresenter.mapReady.complete(Unit)
                presenter.setupMap(
                    placeSearchFragment = searchFragment
                )
                firstLoad = false
            }
            lifecycleScope.launchWhenResumed {
                refreshMarkers()
            }
        }
        // Picking a Site loads its children into the panel; any other place collapses the panel
        // and opens that place.
        placePanelFragment?.let { placeFragment ->
            placeFragment.onPlaceSelected = { place ->
                if (place is Site) {
                    presenter.loadChildren(place.id)
                } else {
                    placePanelFragment?.setExpanded(false)
                    presenter.openPlace(place.id)
                }
            }
            placeFragment.presenter.enableCoroutineCancellation = true
        }
        // Restore whether a place detail result is showing
        val placeId = arguments?.getInt("placeId", -1)
        // A saved "showingPlaceDetailResult" flag wins; otherwise it is true only for a "placeId"
        // argument >= 0. With no arguments placeId is null, and with no key getInt gives -1, so
        // both yield false.
        val placeDetail = savedInstanceState?.getBoolean("showingPlaceDetailResult") ?: (placeId?.takeIf { id ->
            id >= 0
        } != null)
        panelTransitioning = placeDetail
        // Priority is restored selection, then the "placeId" argument, then -1; e.g. a restored 42
        // wins over an argument of 7.
        val id = selectedPlaceId ?: placeId ?: -1
        // Display the explore panel if no place is selected
        if (id == -1) {
            showExplorePanel()
        }
        // Load the selected place on the map
        mapPresenter.loadPlace(id, firstLoad)
        binding?.findMeButton?.root?.setOnClickListener(ClickDispatcher2(this, 6))
    }

    override fun animateToLocation(location: LatLng, selectPlace: Boolean) {
        clusterManager?.selectItem(location, selectPlace)
    }

    override fun animateToLocationWithZoom(location: LatLng, zoom: Float) {
        clusterManager?.animateTo(location, zoom, true, 300)
    }

    override fun clearMap() {
        clusterManager?.clearSelection()
    }

    override fun moveToLocationWithZoom(location: LatLng, zoom: Float) {
        clusterManager?.moveTo(location, zoom)
    }

    override fun selectMarker(position: Int, panelExpanded: Boolean) {
        clusterManager?.setBottomPadding(position, panelExpanded)
    }

    /**
     * A map item for all places sharing one LatLng; it is drawn as HOSPITAL if any place is a
     * hospital Site, e.g. [hospital Site, other Place] gives HOSPITAL with size 2.
     */
    internal inner class PlaceCluster(private val latLng: LatLng, val places: List<Place>) : ClusterItem<List<Place>>(places) {
        override fun getPosition(): LatLng = latLng
        private val hasHospital: Boolean
        get() = places.any { place ->
            place is Site && place.siteType == SiteType.HOSPITAL
        }
        override fun getMarkerType(): PlaceType
        = if (hasHospital) {
            PlaceType.HOSPITAL
        } else {
            PlaceType.SITE
        }
        override fun getSize(): Int
        = places.size
    }
}
