/*
 * Selects a place on an indoor presenter: it sets indoor mode, shows or hides the floor selector,
 * and records the place as recent. It then resolves the building and floor from the given ids and
 * loads details by place type. SelectPlaceLambda wraps this call as a suspend block that takes a
 * CoroutineScope.
 */
package app.indoor.map

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.indoor.IndoorBasePresenter
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal suspend fun IndoorBasePresenter<out IndoorMapView>.selectPlace(
    place: Place,
    buildingId: Int?,
    floorId: Int?
) {
    //check if place is nearby
    val nearbyMode = locationRepository.isOnSiteFor(place)
    val isActiveMode = !sharedPreferencesStash.isLocationDenied() &&
            !sharedPreferencesStash.isLocationSettingOff() &&
            sharedPreferencesStash.isIndoorMapPreferred()
    // Either condition alone turns indoor mode on: being on site for the place, or having location
    // allowed and on with the indoor map preferred.
    indoorEnabled = nearbyMode || isActiveMode
    // The selector also shows on any mapped site, even when indoor mode is off.
    view?.setFloorSelectorVisible(indoorEnabled || locationRepository.isOnMappedSite())
    favoritesRepository.addRecentPlace(place.id)
    val building: Building? = buildingId?.let {
        placesRepository.getBuildingById(it)
    }
    // The floor stays null unless both the building and floorId resolve.
    val floor: Floor? = building?.let { bldng ->
        floorId?.let { placesRepository.placeDao.findFloor(bldng.id, it) }
    }
    when (place) {
        is Site -> loadSiteDetails(place, building, floor)
        is Building -> loadBuildingSite(place, building, floor)
        is Poi -> loadPoi(place, building, floor)
        else -> Logger.error("Place object is not the correct type. Should not happen. Place ID=${place.id}")
    }
}

/**
 * The selection as a block for runBlocking: selectPlace on the presenter with the ids given.
 */
class SelectPlaceLambda(
    private val presenter: IndoorBasePresenter<out IndoorMapView>,
    private val place: Place,
    private val buildingId: Int?,
    private val floorId: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.selectPlace(place, buildingId, floorId)
    }
}
