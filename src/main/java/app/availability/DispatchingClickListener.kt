/*
 * Chooses among six click actions by the integer type, with holderRef and dataRef cast to what the
 * chosen action needs. One action shows location details, and another tracks a dashboard see-more
 * click before running its callback. Others select the last active pcap and schedule a delayed
 * refresh, or open the pcap menu for the current indoor site. The rest close a dialog and finish
 * the parking activity with a result, or clear a search field while showing the keyboard.
 */
package app.availability

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.jhu.findmyway2.databinding.ViewSearchFieldBinding as SearchInputBinding
import analytics.AnalyticsManager
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.widget.textfield.SearchField
import kotlinx.coroutines.launch
import app.pcaps.DelayedRefreshLambda
import pcap.PcapMenuDialogFragment
import app.indoor.map.IndoorMapCoordinator
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import logging.Logger

class DispatchingClickListener(
    val holderRef: Any?,
    val dataRef: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = holderRef as AvailabilityAdapter
                val data = dataRef as Location
                // Calls onLocationDetails, whereas case 0 of the other listeners calls
                // onLocationSelected.
                holder.bookingAndSaveSpotClickListener.onLocationDetails(data)
            }
            1 -> {
                val holder = holderRef as DashboardCardData.Care
                val data = dataRef as () -> Unit
                // The event is recorded with the card's type before the callback runs, so it is
                // logged even if the callback throws.
                AnalyticsManager.track(
                    "DashboardCardSeeMoreClick",
                    mapOf<String, Any>(
                        "cardType" to holder.type
                    )
                )
                data.invoke()
            }
            2 -> {
                val holder = holderRef as PcapListFragment
                val data = dataRef as AlertDialog?
                val presenter = holder.presenter
                Logger.log("goHomeSelected")
                val repo = presenter.pcapsRepository
                val pcap = repo.lastActivePcap
                if (pcap != null) {
                    // The pcap is selected first and the refresh coroutine is launched after; with
                    // no last active pcap neither happens.
                    repo.selectPcap(presenter.uiScope, pcap)
                    // Default-argument launch: no extra context, default start (mask 3)
                    presenter.uiScope.launch(
                        block = DelayedRefreshLambda(presenter)
                    )
                }
                if (data != null) {
                    data.dismiss()
                }
            }
            3 -> {
                val holder = holderRef as IndoorMapCoordinator
                val data = dataRef as FragmentManager
                val mapFragment = holder.indoorMapFragment
                // Falls back to -1 when the map fragment is null, so a missing map opens the menu
                // with id -1.
                val id = mapFragment?.siteId ?: -1
                val fragment = PcapMenuDialogFragment(id)
                fragment.show(
                    data,
                    ""
                )
            }
            4 -> {
                val holder = holderRef as Dialog
                val data = dataRef as LevelParkingActivity
                val activity = data
                holder.dismiss()
                activity.finishWithResult()
            }
            else -> {
                val holder = holderRef as SearchField
                val data = dataRef as SearchInputBinding
                val binding = data
                // Clears the field's own input, then shows the keyboard on the search input from
                // the binding passed as data.
                holder.binding.searchInput.setText(null)
                KeyboardUtils.showKeyboard(binding.searchInput)
            }
        }
    }
}
