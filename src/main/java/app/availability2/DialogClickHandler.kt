/*
 * A single click listener shared by several screens. kind picks the action and determines what
 * target and argument must be, and a mismatched pair throws ClassCastException on click. The
 * actions cover stepping the availability calendar month, finishing or confirming parking screens
 * after dismissing their dialog, starting a saved-parking lookup, showing a network-error or
 * message dialog, forwarding a list selection, opening the debug screen and re-running a map
 * search. Any kind above 7, or any negative kind, takes the message-dialog branch.
 */
package app.availability2

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.FragmentMapSearchBinding
import app.availability3.DialogButtonColorizer
import app.mapsearch.MapSearchFragment
import app.parking.spot.SpotParkingFragment
import app.places2.PlaceDetailProvider
import app.navigation.ParkingPoiLookup
import kotlinx.coroutines.launch
import qe.findActivity
import pcap.PcapMenuDialogFragment
import ui.picker.SelectableListAdapter

class DialogClickHandler(val target: Any?, val argument: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as AvailabilityDetailActivity; val d = argument as CalendarDayAdapter
                // Passes the adapter's current selected day position with -1 for the primary
                // location type.
                a.presenter.changeMonth(LocationTypeEnum.PRIMARY, d.selectedPosition, -1)
            }
            1 -> {
                val dialog = target as Dialog; val a = argument as BaseActivity
                dialog.dismiss()
                val presenter = a.baseActivityPresenter
                val carmenFeature = presenter.parkingRepository.loadParking()
                // The coroutine is launched only when loadParking returns a saved feature. On
                // null, the dialog is still dismissed.
                if (carmenFeature != null) presenter.uiScope.launch(block = ParkingPoiLookup(presenter, carmenFeature))
            }
            2 -> {
                val b = target as Button; val message = argument as String
                val dialog = androidx.appcompat.app.AlertDialog.Builder(b.context).create()
                dialog.setCanceledOnTouchOutside(true)
                // The colorizer runs from the show listener because AlertDialog buttons exist only
                // once the dialog is shown.
                dialog.setOnShowListener(DialogButtonColorizer(dialog))
                dialog.setMessage(message)
                dialog.setTitle(dialog.context.getString(R.string.network_error_dialog_title))
                dialog.show()
            }
            3 -> { val a = target as SelectableListAdapter<Any?>; a.onItemSelected.invoke(argument) }
            4 -> {
                (target as AlertDialog?)?.dismiss(); val f = argument as PcapMenuDialogFragment
                val presenter = f.presenter
                // If the presenter has no attached view, nothing opens. The dialog is still
                // dismissed.
                presenter.view?.openDebugScreen(presenter.siteId)
            }
            5 -> { val d = target as Dialog; val a = argument as LevelParkingActivity
                d.dismiss(); a.finishWithResult() }
            6 -> { val f = target as SpotParkingFragment; val d = argument as Dialog
                // The confirmation runs before the dialog closes.
                f.presenter.confirm()
                d.dismiss() }
            7 -> {
                val a = target as MapSearchFragment; val binding = argument as FragmentMapSearchBinding
                a.setListTagLabel(binding.listTag, null)
                val p = a.presenter; p.placeSearchOrchestrator.reset()
                // After reset, an empty stored query only shows the loading indicator. Otherwise
                // the same query is submitted again.
                if (p.placeSearchOrchestrator.query.isEmpty()) p.view?.setLoadingVisible(true)
                else p.submitSearchTerm(p.placeSearchOrchestrator.query)
            }
            else -> {
                val c = target as Context; val m = argument as CharSequence
                // No dialog is shown unless the context resolves to an activity. The OK button has
                // no listener, so it just closes the dialog.
                val make = c.findActivity()
                if (make != null) {
                    val b = androidx.appcompat.app.AlertDialog.Builder(c)
                    b.setMessage(m)
                    b.setPositiveButton(R.string.ok, null)
                    make.showDialog(b, true)
                }
            }
        }
    }
}
