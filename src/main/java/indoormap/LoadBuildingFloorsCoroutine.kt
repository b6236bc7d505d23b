/*
 * Reports each building on the site, with its default floor, to the presenter's view. The view is
 * read again for each floor, so a cleared view stops further reports, and a null default floor is
 * sent as 0.
 */
package indoormap

import com.prinelio.client.data.model.db.place.BuildingIdAndDefaultFloor
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.indoor.window.IndoorMapWindowPresenter

internal suspend fun loadBuildingFloors(iwfp: IndoorMapWindowPresenter, site: Site, siteId: Int) {
    val floors: Array<BuildingIdAndDefaultFloor> =
        iwfp.placesRepository.placeDao.getBuildingDefaultFloors(site.buildingsOnSite)
    for (floor in floors) {
        val cb = iwfp.view
        if (cb != null) {
            cb.onFloorLoaded(siteId, floor.id, floor.defaultMapFloorId ?: 0)
        }
    }
}
