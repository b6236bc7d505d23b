/*
 * View-side callbacks for the dashboard: rendering card groups, empty and error states, a banner
 * and a nearby care card, and navigating either to a place by id or to a map position.
 */
package dashboard2

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.banner.BannerMessageFormat
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.prinelio.client.data.model.local.dashboard.NearbyCareCard

interface DashboardCallback {
    fun showEmpty()
    fun showCardGroups(groups: List<DashboardCardGroup>)
    fun navigateToPlace(locationName: String, locationId: Int)
    fun showNearbyCard(card: NearbyCareCard, owner: LatLng)
    fun showBanner(messageFormat: BannerMessageFormat?, bold: String)
    fun showError()
    fun navigateToMap(message: String, formats: LatLng)
}
