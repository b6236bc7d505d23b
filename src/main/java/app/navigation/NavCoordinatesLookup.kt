package app.navigation

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BaseActivityPresenter

/**
 * Gets the coordinates for the given [Place] and navigates the user to that location.
 * @param targetPlace The destination [Place]
 * @param destinationName The display name of [targetPlace]
 */
internal suspend fun BaseActivityPresenter.navCoordinatesLookup(
    targetPlace: Place,
    destinationName: String
) {
    // A building prefers its default destination POI's coordinates and falls back to its own
    // external coordinates when that lookup yields nothing.
    val latLng: LatLng? = when (targetPlace) {
        is Site -> targetPlace.externalNavCoordinates
        is Building -> targetPlace.defaultDestinationPlaceId?.let { defaultDestinationId ->
            placesRepository.getPoiById(defaultDestinationId.toInt())?.let(::poiToLatLng)
        } ?: targetPlace.externalNavCoordinates
        is Poi -> poiToLatLng(targetPlace)
        else -> null
    }

    // Other place types, or missing coordinates, skip navigation.
    latLng ?: return

    val site = placesRepository.getSiteForPlace(targetPlace)
    // The site name is preferred over the place's own name.
    view?.navigateToLocation(
        location = latLng,
        name = destinationName,
        poiId = targetPlace.id,
        displayName = site?.name ?: targetPlace.name
    )
}
