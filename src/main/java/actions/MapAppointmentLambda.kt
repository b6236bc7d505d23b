/*
 * Handles an appointment picked on the map. It finds the appointment's location among the
 * presenter's marker locations and its provider by id, then builds a label from that provider's
 * booking URL. The view is asked to book only when both the location name and the label exist.
 */
package actions

import com.prinelio.client.data.model.api.availability.LocationAppointment

class MapAppointmentLambda(val target: AvailabilityMapFragment): (LocationAppointment) -> Unit {
    override fun invoke(locationAppointment: LocationAppointment) {
       val p = target.presenter
        val location = p.markerLocations.find { it.id == locationAppointment.locationID }
        val url = location?.providers?.find { it.id == locationAppointment.providerID }
            ?.bookingUrl
            ?.let { p.getLocationLabel(location, it) }
        location?.name?.let { locationName ->
            url?.let { bookedUrl -> p.view?.bookAppointment(bookedUrl, locationName, locationAppointment) }
        }
    }

}
