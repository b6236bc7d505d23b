/*
 * Function object that launches loadNavigationPlace for a location on the presenter's UI scope, so
 * the caller is not suspended.
 */
package dashboard2

import com.prinelio.client.data.model.api.availability.Location
import kotlinx.coroutines.launch

class NearbyLocationHandler(private val owner: DashboardFragment):
    (Location) -> Unit{
    override fun invoke(loc: Location) {
        val bind = owner.dashboardPresenter
        bind.uiScope.launch { loadNavigationPlace(loc, bind) }
    }
}
