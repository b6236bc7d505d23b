package app.navigation

import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.base.BaseActivityPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for the "return to parking" dialog: looks up the POI of the saved parking and
 * starts navigation to it from the current location; nothing happens if the POI is not found.
 */
fun ParkingPoiLookup(presenter: BaseActivityPresenter, parking: SavedParking): suspend CoroutineScope.() -> Unit = {
    presenter.placesRepository.getPoiByLocation(parking.poiLocation)?.let { poi ->
        presenter.startNavigation(poi.name, poi, null, forceCurrentLocation = true)
    }
}
