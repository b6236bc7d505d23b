/*
 * Routes clicks to one of five actions chosen by the integer type, casting holderRef and dataRef
 * to the objects each action uses. The actions forward a location to the availability adapter and
 * start a counting coroutine for the last active pcap. They also open the debug screen from the
 * pcap menu, close a dialog along with its activity, and pass a place to the favorites adapter's
 * callback.
 */
package app.availability

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.View
import app.pcaps.PcapCountLambda
import app.explore.FavoritePlacesAdapter
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import pcap.PcapMenuDialogFragment
import kotlinx.coroutines.launch
import logging.Logger

class DebugClickListener(
    val holderRef: Any?,
    val dataRef: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = holderRef as AvailabilityAdapter
                val data = dataRef as Location
                holder.bookingAndSaveSpotClickListener.onLocationSelected(data)
            }
            1 -> {
                val holder = holderRef as PcapListFragment
                val data = dataRef as androidx.appcompat.app.AlertDialog?
                val presenter = holder.presenter
                Logger.log("autoNavSelected")
                if (!presenter.authManager.isActive()) {
                    presenter.pcapsRepository.initialize(presenter.uiScope)
                }
                // Without a last active pcap no coroutine is launched, though the dialog is still
                // dismissed.
                val pcap = presenter.pcapsRepository.lastActivePcap
                if (pcap != null) {
                    // Default-argument launch: no extra context, default start (mask 3)
                    presenter.uiScope.launch(
                        block = PcapCountLambda(presenter, pcap)
                    )
                }
                if (data != null) {
                    data.dismiss()
                }
            }
            2 -> {
                // Here the holder is the framework AlertDialog, unlike the appcompat one in case
                // 1; it is closed before DebugActivity starts from the fragment's context.
                val holder = holderRef as AlertDialog
                val data = dataRef as PcapMenuDialogFragment
                holder.dismiss()
                data.startActivity(Intent(data.requireContext(), DebugActivity::class.java))
            }
            3 -> {
                val holder = holderRef as Dialog
                val data = dataRef as BaseActivity
                holder.dismiss()
                data.finish()
            }
            else -> {
                val holder = holderRef as FavoritePlacesAdapter
                val data = dataRef as Place
                val listener = holder.onPlaceClick
                // A null onPlaceClick makes the click do nothing.
                listener?.invoke(data)
            }
        }
    }
}
