/*
 * Contract through which the search presenter drives its screen. The presenter pushes results,
 * physician lists and empty states, applies filter and sort changes, and moves the map camera and
 * the panel state.
 */
package app.mivitor

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation
import com.prinelio.client.data.model.local.physician.MiviTorResult
import com.prinelio.client.data.model.local.physician.RecentPhysician
import com.prinelio.client.data.model.local.search.SearchListSource
import app.navigation.BaseFragment

interface SearchResultsView {
    fun showSearchResults(res: List<MiviTorResult>, isFinal: Boolean)
    fun clearResults()
    fun showPhysicianList(physicians: List<Physician>, listSource: SearchListSource)
    fun showEmptyState()
    fun updatePhysicianSaved(position: Int, physician: Physician, isSaved: Boolean)
    fun setPhysicianSelected(position: Int, physician: Physician, isSelected: Boolean)
    fun applySearchFilters(specialty: String?, language: String?, location: String?, sortType: SortType)
    fun setSortType(newSortType: SortType, oldSortType: SortType)
    fun onQueryChanged(query: String, specialty: String?)
    /**
     * The map's value for each location lists that location's physicians, the same shape as the
     * pairs PhysicianLocationFilter returns.
     */
    fun showLocationsOnMap(
        locationsMap: Map<ExtendedPracticeLocation, List<Physician>>,
        practiceLocation: PracticeLocation?,
        position: LatLng?,
        isChainClick: Boolean
    )

    fun zoomMapTo(position: LatLng, zoom: Float)
    /**
     * MapLoadedHandler calls this with the latest device location once the map has loaded.
     */
    fun centerMapOn(position: LatLng)
    fun animateCameraTo(position: LatLng, zoom: Float)
    /**
     * The state is a plain Int, the same kind of value PanelStateLogger sends to analytics.
     */
    fun setSearchPanelState(state: Int)
    fun showRecentPhysicians(recentPhysicians: List<RecentPhysician>)
    fun setListScroll(y: Int, adapterPosition: Int)
    /**
     * Property values may be null.
     */
    fun trackSearchEvent(properties: Map<String, Any?>)
    fun showTabFragment(fragment: BaseFragment)
}
