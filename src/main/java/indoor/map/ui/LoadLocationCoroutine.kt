package indoor.map.ui

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.ui.places.map.indoor.IndoorMapPresenter
import kotlinx.coroutines.CoroutineScope

suspend fun loadLocation(presenter: IndoorMapPresenter) {
    var siteChanged = false
    var siteId = -1
    var b: Building? = null
    var f: Floor? = null

    val loc = presenter.locationRepository.latestLocation

    if (loc.region == 5) {
        presenter.showArrivalPoi(loc)
    }

    // With no site id, siteChanged stays false and the user is only recentred.
    presenter.locationRepository.getSiteId()?.let { id ->
        if (id != presenter.currentSite?.id) {
            siteChanged = true
            siteId = id
        }

        // b and f stay null when a lookup finds nothing, and are passed on as null.
        b = presenter.placesRepository.getBuildingByIds(id, loc.buildingId)

        b?.let {
            f = presenter.placesRepository.getFloor(b!!.id, loc.floorId)
        }
    }

    // On the same site the current map is kept and only recentred.
    if (!siteChanged) presenter.setCenterOnUser(true)
    else {
        // the located site differs: select it, show the located building and floor, then center on the user
        presenter.onPlaceSelected(siteId, null, null)
        presenter.view?.onFloorSelected(presenter.selectedPlaceId)

        presenter.updateMapView(b, f, false, false, true)

        presenter.view?.dismissFloorPicker()
        presenter.setCenterOnUser(true)
    }
}

/** The location load as a coroutine body, for launching in the presenter's scope. */
fun LoadLocationCoroutine(presenter: IndoorMapPresenter): suspend CoroutineScope.() -> Unit = { loadLocation(presenter) }
