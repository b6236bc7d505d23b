package app.navigation

import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.base.BaseActivityPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the POI at the given [SavedParking] location and opens the route preview for it.
 * @param parking The [SavedParking] saved parking.
 */
internal suspend fun BaseActivityPresenter.parkingPoiLookup(parking: SavedParking) {
    // No POI at the saved location means no route preview.
    val poi = placesRepository.getPoiByLocation(parking.poiLocation) ?: return

    val site = placesRepository.getSiteForPlace(poi)

    // With no site, the parking type is passed as an empty string.
    view?.navigateToRoutePreview(
        poi.id,
        parking,
        site?.parkingType?.name.orEmpty(),
        false,
        null,
        "",
        null
    )
}

/** Coroutine block for the "return to parking" dialog's "Let's go" button. */
fun ParkingPoiLookup(presenter: BaseActivityPresenter, parking: SavedParking): suspend CoroutineScope.() -> Unit = { presenter.parkingPoiLookup(parking) }
