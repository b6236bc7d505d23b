package app.navigation

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.ui.base.BaseActivityPresenter

/**
 * Gets the navigation instruction for the given place and handles it; if there is none or it
 * was not handled, shows the place details instead.
 * @param place The destination [Place]
 */
suspend fun BaseActivityPresenter.navInstructionLookup(place: Place) {
    // Only POIs carry an instruction; a building uses its default destination POI's.
    val navigationInstruction = when (place) {
        is Building -> place.defaultDestinationPlaceId?.let {
            placesRepository.getPoiById(it.toInt())?.navigationInstruction
        }
        is Poi -> place.navigationInstruction
        else -> null
    }

    // A missing instruction counts as unhandled, so the place details are shown.
    val instructionsHandled = navigationInstruction?.let {
        handleNavigationInstruction(it, place)
    } ?: false

    if (instructionsHandled.not()) {
        showPlaceDetails(
            placeName = place.name,
            placeId = place.id,
            routeDetail = null
        )
    }
}
