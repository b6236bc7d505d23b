/*
 * Dispatches clicks on appointment, availability, map, pcap and practice location views to one
 * handler chosen by type. Each type casts a specific pair of objects, so a wrong pair throws
 * ClassCastException on click. Every type other than 0 to 4 falls to the practice location branch.
 */
package app.ui.actions

import android.app.AlertDialog
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.appointment.AppointmentActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.indoor.pcap.PcapMenuPresenter
import app.availability2.CalendarDayAdapter
import app.availability3.AvailabilityAdapter
import app.norvizo.NorviZoFragment
import app.location.detail.PracticeLocationAdapter
import pcap.PcapMenuDialogFragment
import com.google.android.gms.maps.CameraUpdateFactory

// Shared click listener; [type] selects which action runs on [first] and [second].
class MultiActionClickListener(
        private val first: Any?,
        private val second: Any?,
        private val type: Int
) : View.OnClickListener  {

    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val ctx =  first as AppointmentActivity
                val place = second as Place
                // Records the route tap before selecting the place on the activity.
                ctx.trackAction("route")
                ctx.onPlaceSelected(place)
            }
            1 -> {
                val ctx = first as AvailabilityDetailActivity
                val clickedDay = second as CalendarDayAdapter
                // Changes the month for the primary location type, using the day adapter's
                // selected position.
                ctx.presenter.changeMonth(LocationTypeEnum.PRIMARY, clickedDay.selectedPosition, 1)
            }
            2 -> {
                val onDirectionsClick =  first as AvailabilityAdapter
                val location = second as Location
                // onDirectionsClick is a function value on the adapter, invoked with the location.
                onDirectionsClick.onDirectionsClick.invoke(location)
            }
            3 -> {
                val ctx = first as NorviZoFragment
                val yourPosition = second as LatLng
                // Moves the camera at once, with no animation. A null map leaves the click without
                // effect.
                ctx.map?.moveCamera(CameraUpdateFactory.newLatLng(yourPosition))
            }
            4 -> {
                // The nullable cast lets a null dialog through, and the dialog is dismissed before
                // anything is saved.
                val dialog = first as AlertDialog?
                val ctx = second as PcapMenuDialogFragment
                dialog?.dismiss()
                val presenter: PcapMenuPresenter = ctx.presenter
                val pcap: Pcap? = presenter.pcap
                // Without a pcap only the dialog closes. Otherwise the selected option is saved
                // and the presenter refreshes.
                if (pcap != null) {
                    presenter.pcapRepository.savePcap(pcap, presenter.selectedOption)
                    presenter.refresh()
                }
            }
            else -> {
                val adapter = first as PracticeLocationAdapter
                val location = second as PracticeLocation
                adapter.onClick(location)
            }
        }
    }
}
