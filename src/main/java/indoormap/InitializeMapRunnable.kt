/*
 * Acts on the outcome of map initialization. On success, it reports the site to the presenter's
 * view, launches a floor load, registers the presenter with the default EventBus, asks the
 * fragment listener to load the map and applies auto-centering. On failure, it records an
 * analytics event and shows a dialog whose button reports the map as destroyed.
 */
package indoormap

import androidx.appcompat.app.AlertDialog
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import qe.findActivity
import analytics.AnalyticsManager

internal class InitializeMapRunnable(
    private val success: Boolean,
    private val fragment: IndoorMapWindowFragment
) : Runnable {
    override fun run() {
        if (success) {
            val presenter = fragment.presenter
            val cb = presenter.view
            if (cb != null) {
                cb.onSiteSelected(presenter.mapMode, presenter.environmentDataStash.manifestLanguage)
            }
            val selectedSite = presenter.site
            if (selectedSite != null) {
                val id = selectedSite.mapSiteId
                if (id != null) {
                    val siteId = id
                    // Floors load only when there is both a selected site and its map site id.
                    presenter.uiScope.launch { loadBuildingFloors(presenter, selectedSite, siteId) }
                }
            }
            val eventBus = EventBus.getDefault()
            // Skipping registration when the presenter is already registered lets this run more
            // than once, since EventBus refuses a second registration.
            if (!eventBus.isRegistered(presenter)) {
                eventBus.register(presenter)
            }
            val listener = fragment.listener
            if (listener != null) {
                listener.onMapLoadRequested()
            }
            val mapView = fragment.mapView
            if (mapView != null) {
                mapView.setAutoFocusMode(fragment.shouldAutoCenter)
            }
        } else {
            AnalyticsManager.track("InitializeMapFailure")
            val mainActivity = fragment.activity
            if (mainActivity != null) {
                val activity = mainActivity.findActivity()
                if (activity != null) {
                    val dialog = AlertDialog.Builder(activity)
                    dialog.setMessage(R.string.map_init_error)
                    val listener = ExitDialogListener(fragment)
                    dialog.setPositiveButton(R.string.go_back, listener)
                    activity.showDialog(dialog, false)
                }
            }
        }
    }
}
