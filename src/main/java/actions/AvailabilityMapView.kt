package actions

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment

/**
 * Display operations that the map presenter calls on its view: loading and search-here toggles,
 * camera moves, markers, opening place details or directions, and booking. moveCamera defaults to
 * moveCameraTo, and animateCamera defaults to zoom 12 with animation on.
 */
interface AvailabilityMapView {

    fun showLoadingIndicator(toggle: Boolean)
    fun showSearchHereButton(toggle: Boolean)

    fun moveCameraTo(latLng: LatLng)
    fun animateCamera(latLng: LatLng, zoom: Float = 12f, animate: Boolean = true)

    fun moveCamera(latLng: LatLng) = moveCameraTo(latLng)

    fun showCurrentPosition()
    fun setMyLocationEnabled(isMyLocationEnabled: Boolean)
    fun openPlaceDetails(placeName: String, placeId: Int)
    fun openDirections(placeName: String, lngLat: LatLng)
    fun clearLocationMarkers()
    fun showLocationInfo(
        lngLat: LatLng,
        locationId: Int,
        @DrawableRes markerIcon: Int,
        waitTime: Int,
        isCurrentLocation: Boolean
    )

    fun showLocationMarker(location: Location)

    /**
     * Adds a marker to this map.
     *
     * @param location The location to add a marker for.
     */
    fun addMarker(position: LatLng?, radius: Int?)

    /**
     * MapLocationActionListener calls this with an appointment at the location's soonest
     * availability.
     */
    fun saveAppointment(locationLabel: String, locationAppointment: LocationAppointment)
    /**
     * MapAppointmentLambda passes the label built from the booking URL as locationLabel and the
     * location's name as locationName.
     */
    fun bookAppointment(
        locationLabel: String,
        locationName: String,
        locationAppointment: LocationAppointment
    )

}
