package app.navigation

import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.base.BaseActivityPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for the BaseActivityPresenter: opens the POI where [savedParking] was saved,
 * on its site (nothing when the site or the POI is not found).
 */
fun ParkingPoiLookup(presenter: BaseActivityPresenter, savedParking: SavedParking): suspend CoroutineScope.() -> Unit = {
    val site = presenter.placesRepository.getSiteByMapSiteId(savedParking.mapSiteId)
    val parkingPoi = presenter.placesRepository.getPoiByLocation(savedParking.poiLocation)
    if (site != null && parkingPoi != null) {
        presenter.view?.openSiteDetail(site, parkingPoi, parkingPoi.name)
    }
}
