package actions

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment

/**
 * Actions on availability locations, most keyed by location id.
 */
interface LocationActionListener {
    fun onBookAppointment(locationId: String, categoryHeaderAppointment: LocationAppointment)

    /**
     * appointment and categoryHeaderAppointment may both be null.
     */
    fun onBookSlot(contact: String, appointment: String?, categoryHeaderAppointment: LocationAppointment?)

    fun onItemChanged(locationId: String, adapterPosition: Int)

    fun onLocationsChanged(locations: List<Location>)

    /**
     * mapMarker may be null.
     */
    fun onNavigate(locationId: String, mapMarker: LatLng?)

    fun onRetry()
}
