package app.availability

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.LocationItemListener as LocationActionListener2
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.jhu.findmyway2.R
import deeplink.DeepLinkHandler

class NearbyLocationDialog(
    context: Context,
    var saveSpotListener: LocationActionListener2,
    val actionHandler: DeepLinkHandler,
    private val timeClickListener: (LocationAppointment) -> Unit
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    lateinit var selectedLocation: Location
    var isSaved = false

    /**
     * selectedLocation must be assigned before this runs, or the lateinit read throws. The layout
     * must also contain the time list view.
     */
    fun populateTimeList() {
        val timesList = findViewById<RecyclerView>(R.id.view_nearby_location_card_time_list)
        // The appointment times are shown side by side
        timesList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        // Shows at most the first five entries of sortedAppointmentList. A shorter list gives
        // fewer cells, and an empty one leaves the row blank.
        val appointmentsSize = 5
        val upcomingAppointments = selectedLocation.sortedAppointmentList
            .take(appointmentsSize)
        timesList.adapter = AppointmentListAdapter(appointments = upcomingAppointments,
            onAppointmentClick = timeClickListener)
    }

    /**
     * A tap on the sheet: directions go to the route for the location, the title row opens the
     * location's availability detail. Either way the sheet closes.
     */
    fun dispatchClick(viewId: Int) {
        when (viewId) {
            R.id.availabilitySheetDirections -> saveSpotListener.navigateToLocation(selectedLocation)
            R.id.availabilitySheetWaitLabel -> actionHandler.openAvailabilityDetail(context, selectedLocation)
        }
        dismiss()
    }

    /** Saves a spot at the selected location. */
    fun saveAppointment() {
        saveSpotListener.bookLocation(selectedLocation)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
