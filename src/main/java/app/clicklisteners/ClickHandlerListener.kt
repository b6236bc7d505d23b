/*
 * Routes button clicks by an integer kind, casting target to the type each branch needs. The
 * branches build a four-character PIN from keypad taps, navigate to a nearby location, reload
 * availability, reset the nearby care card on every fifth tap in debug mode, switch the debug
 * screen into record mode, reset the network selection before opening the network picker, send
 * logs, set the pcap filter to ALL, or cancel a search toolbar. Some branches keep state between
 * clicks in the target's presenter, such as the PIN and pollCount; the listener itself holds none.
 */
package app.clicklisteners

import android.view.View
import android.widget.TextView
import app.availability.NearbyLocationDialog
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.local.dashboard.NearbyCareCard
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import com.jhu.findmyway2.R
import dashboard2.DashboardFragment
import dashboard2.refreshDashboard
import debug.ui.DebugFragment
import app.debug.ChangeDataFragment
import app.debug.ChangeNetworkFragment
import app.debug.SelectNetworkAction
import app.debug.logs.LogUploadDialog
import app.navigation.NavigationEvent
import app.pcaps.PcapFilter
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandlerListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as EHRLoginBaseActivity

                // Only TextView keys count. A key is ignored if its text is not exactly one
                // character or if the PIN already has four characters.
                if (view is TextView) {
                    val presenter = activity.presenter
                    val key = view.text.toString()
                    if (presenter.pin.length < 4 && key.length == 1) {
                        presenter.pin = presenter.pin + key
                        // Every character except the newest is shown as a bullet; for example, pin
                        // "12" plus key "3" becomes "12" + "3" and the title "••3".
                        val pin = presenter.pin
                        // Mask every digit except the one just entered
                        presenter.view?.showTitle("\u2022".repeat(pin.length - 1) + key)
                        // When the PIN reaches exactly four characters, progress is dismissed and
                        // the PIN goes to onPasscodeEntered; the PIN is not cleared here.
                        if (presenter.pin.length == 4) {
                            presenter.view?.dismissProgress()
                            activity.onPasscodeEntered(presenter.pin)
                        }
                    }
                }
            }
            1 -> {
                val dialog = target as NearbyLocationDialog
                // The dialog's selectedLocation is handed to its saveSpotListener for navigation.
                dialog.saveSpotListener.navigateToLocation(dialog.selectedLocation)
            }
            2 -> (target as AvailabilityDetailActivity).presenter.reload()
            3 -> {
                val fragment = target as DashboardFragment
                val presenter = fragment.dashboardPresenter
                // Every fifth tap clears the nearby care card and reloads it
                if (presenter.sharedPreferencesStash.isDebugMode && ++presenter.pollCount == 5) {
                    presenter.pollCount = 0
                    val dashboardView = presenter.view
                    if (dashboardView != null) {
                        // The card is rebuilt from two fresh, empty lists, so it shows no
                        // locations until refreshDashboard fills it.
                        val locations = CopyOnWriteArrayList<Location>()
                        val otherLocations = CopyOnWriteArrayList<Location>()
                        dashboardView.showNearbyCard(
                            NearbyCareCard(false, otherLocations, locations, true),
                            presenter.locationRepository.getLatLng()
                        )
                    }
                    // refreshDashboard runs on Dispatchers.IO but belongs to uiScope, so
                    // cancelling that scope cancels the refresh.
                    presenter.uiScope.launch(Dispatchers.IO) { refreshDashboard(presenter) }
                }
            }
            4 -> {
                val fragment = target as DebugFragment
                val presenter = fragment.debugPresenter
                // The mode switch and refresh happen only when not already in record mode; the
                // record control is checked in both cases.
                if (!presenter.pcapSettings.isRecordMode()) {
                    presenter.view?.setPlaybackChecked(false)
                    presenter.view?.setPlaybackControlsVisible(false)
                    presenter.pcapSettings.setRecordMode(true)
                    presenter.pcapSettings.setRecordingEnabled(true)
                    presenter.refreshModeViews()
                    presenter.refreshRecordingStatus()
                }
                presenter.view?.setRecordChecked(true)
            }
            5 -> {
                val fragment = target as ChangeDataFragment
                // Observers tied to the view lifecycle are removed first, so setting
                // selectedNetwork to null below does not notify them.
                fragment.viewModel.selectedNetwork.removeObservers(fragment.viewLifecycleOwner)
                fragment.pageView = fragment.binding.valueText
                val model = fragment.viewModel
                // setValue changes the value at once on the calling thread, while the postValue
                // calls below are delivered later on the main thread.
                model.selectedNetwork.setValue(null)
                model.networks = emptyList()
                model.networkOptions.postValue(emptyList())
                model.networkLoadingState.postValue(LoadingState.LOADING)
                // SelectNetworkAction is invoked as a function inside viewModelScope, and the
                // navigation event is set straight away without waiting for it to finish.
                model.viewModelScope.launch { SelectNetworkAction(model)() }
                model.navigationEvents.setValue(
                    NavigationEvent.Fragment(ChangeNetworkFragment(), R.string.shared_element_network)
                )
            }
            6 -> {
                // Logs are sent only when the presenter's view is a LogUploadDialog; otherwise the
                // safe cast yields null and nothing happens.
                val dialog = target as LogUploadDialog
                (dialog.presenter.view as? LogUploadDialog)?.sendLogs()
            }
            7 -> (target as PcapListFragment).presenter.setFilterType(PcapFilter.ALL)
            else -> {
                // Any kind outside 0–7 lands here: the query is cleared, onCancel is called only
                // if set, and then the keyboard is hidden.
                val toolbar = target as SearchToolbar
                toolbar.clearQuery()
                toolbar.onCancel?.invoke()
                toolbar.hideKeyboard()
            }
        }
    }
}
