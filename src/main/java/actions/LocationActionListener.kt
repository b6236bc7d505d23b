/*
 * Declares callbacks for acting on locations: booking an appointment or a slot, reporting a
 * changed row by id and adapter position, replacing the list, navigating, and retrying.
 */
package actions

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment

interface LocationActionListener {
    fun onBookAppointment(locationId: String, categoryHeaderAppointment: LocationAppointment)

    fun onBookSlot(url: String, title: String, appointment: LocationAppointment)

    fun onItemChanged(locationId: String, adapterPosition: Int)

    fun updateLocations(newLocations: List<Location>)

    fun onNavigate(placeName: String, destinationCoordinates: LatLng)

    fun onRetry()
}
