/*
 * Callback for map loading. When the map reports loaded, it refreshes the fragment's map helper
 * and then centers the presenter's view on the location repository's latest location.
 */
package app.mivitor

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.providers.search.MiviTorPresenter
import com.prinelio.ips.GZMLocation

class MapLoadedHandler(private val fragment: MiviTorFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(mapLoaded: Boolean, locationSet: Boolean) {
        if (mapLoaded) {
            fragment.mapHelper.onMapRefresh()
            val searchPresenter: MiviTorPresenter =
                fragment.searchPresenter
            val location: GZMLocation = searchPresenter.locationRepository.latestLocation
            // When the presenter has no view, the map is still refreshed but no centering happens.
            val searchView: SearchResultsView? = searchPresenter.view
            if (searchView != null) {
                searchView.centerMapOn(LatLng(location.coreLatitude, location.coreLongitude))
            }
        }
    }
}
