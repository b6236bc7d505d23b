/*
 * Handles clicks for several unrelated screens through one listener class: the integer type picks
 * the action, and holderRef and dataRef are cast to the objects that action needs. Case 0 forwards
 * a location to the availability adapter's listener. Case 1 sends the pcap list to the map, case 2
 * clears the saved parking spot, and case 3 asks for location permission for a filter radio
 * button. Any other value shows a message dialog. Every cast is unchecked, so a holder or data of
 * the wrong type makes onClick throw ClassCastException.
 */
package app.availability

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import locationfilter.LocationFilterFragment
import locationfilter.LocationFilterRadioCallback
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.jhu.findmyway2.R
import qe.findActivity
import logging.Logger

class ActionClickListener(
    val holderRef: Any?,
    val dataRef: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type outside 0 to 3 falls to the else branch, so an unexpected value shows a dialog
        // rather than being ignored.
        when (type) {
            0 -> {
                val holder = holderRef as AvailabilityAdapter
                val data = dataRef as Location
                holder.bookingAndSaveSpotClickListener.onLocationSelected(data)
            }
            1 -> {
                val holder = holderRef as PcapListFragment
                val data = dataRef as AlertDialog?
                val presenter = holder.presenter
                Logger.log("goToMapSelected")
                // The repository is initialized only when the auth manager reports inactive;
                // navigation runs either way.
                if (!presenter.authManager.isActive()) {
                    presenter.pcapsRepository.initialize(presenter.uiScope)
                }
                // A null view skips navigation, but the dialog below is still dismissed.
                val view = presenter.view
                if (view != null) {
                    view.goToMap(presenter.mapPosition)
                }
                if (data != null) {
                    data.dismiss()
                }
            }
            2 -> {
                val holder = holderRef as LevelParkingActivity
                val data = dataRef as Dialog
                val activity = holder
                activity.setLoadingVisible(false)
                // Resets the presenter's current location before clearing the repository and the
                // map highlight, and closes the dialog last.
                val parking = activity.levelParkingPresenter
                parking.currentLocation = null
                val repository = parking.parkingRepository
                repository.clearParking()
                val view = parking.view
                view?.highlightLocation(null)
                data.dismiss()
            }
            3 -> {
                val holder = holderRef as LocationFilterFragment
                val data = dataRef as RadioButton
                val fragment = holder
                val radioButton = data
                val activity = fragment.requireActivity()
                // Default-argument call: mask 1 leaves the first flag at its default
                (activity as BaseActivity).requestLocationPermission(
                    false,
                    LocationFilterRadioCallback(radioButton, fragment)
                )
            }
            else -> {
                val holder = holderRef as Context
                val data = dataRef as CharSequence
                val context = holder
                val description = data
                // When no activity can be found from the context, nothing is shown.
                val activity = context.findActivity()
                if (activity != null) {
                    val dialog = AlertDialog.Builder(context)
                    dialog.setMessage(description)
                    dialog.setPositiveButton(R.string.ok, null)
                    activity.showDialog(dialog, true)
                }
            }
        }
    }
}
