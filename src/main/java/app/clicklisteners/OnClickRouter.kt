/*
 * A click listener that stores an untyped target and an integer action code, casts the target to
 * the type that code expects when clicked, and runs one action on it. Codes 0 through 12 have
 * their own branches, and any other code treats the target as an ActionHandler and calls onAction.
 * A mismatched target and code throws ClassCastException on click. Two branches launch coroutines
 * in the presenter's own scope, so onClick returns before that work finishes.
 */
package app.clicklisteners

import android.view.View
import app.availability.NearbyLocationDialog
import app.debug.ChangeDataFragment
import app.norvizo.NorviZoFragment
import app.parking.spot.SpotParkingFragment
import app.mivitor.MiviTorFragment
import app.pcaps.PcapFilter
import app.pcaps.PcapUploadDialog
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.media.MediaActivity
import actions.AvailabilityMapFragment
import debug.ui.DebugFragment
import handlers.ActionHandler
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class OnClickRouter(val target: Any, val action: Int) :
    View.OnClickListener {


    /**
     * The clicked view is ignored; only action and target decide what runs.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as EHRLoginBaseActivity).showPasscodeLogin()
            }
            1 -> {
                val dialog = target as NearbyLocationDialog

                // Asks the dialog's saveSpotListener to book the currently selected location.
                dialog.saveSpotListener.bookLocation(dialog.selectedLocation)
            }
            2 -> {
                (target as AvailabilityDetailActivity).presenter.book()
            }
            3 -> {
                (target as AvailabilityActivity).presenter.view?.close()
            }
            4 -> {
                val presenter = (target as AvailabilityMapFragment).presenter

                // The log entry is written at once, while searchThisArea runs later in uiScope.
                Logger.log("newSearchButtonPressed")
                presenter.uiScope.launch { presenter.searchThisArea() }
            }
            5 -> {
                val presenter = (target as DebugFragment).debugPresenter

                presenter.view?.showStatus(presenter.getEnvironmentOverride())
            }
            6 -> {
                val presenter = (target as NorviZoFragment).presenter

                // Clears the stored override first, then clears the shown marker.
                presenter.sharedPreferencesStash.setOverride(null)
                presenter.view?.showMarker(null)
            }
            7 -> {
                (target as ChangeDataFragment).viewModel.applySelection(false)
            }
            8 -> {
                (target as PcapListFragment).presenter.setFilterType(PcapFilter.IPHONE)
            }
            9 -> {
                val presenter = (target as PcapUploadDialog).presenter

                // The presenter is cancelled before the dialog is dismissed; target.dismiss()
                // compiles because the cast above smart-casts the stable val target.
                presenter.cancel()
                target.dismiss()
            }
            10 -> {
                (target as MediaActivity).onBackPressed()
            }
            11 -> {
                val fragment = target as SpotParkingFragment

                // If there is no map fragment or no centre point, nothing is saved.
                fragment.mapHost.mapFragment?.getCenterPoint()?.let { point ->
                    val presenter = fragment.presenter
                    val x = point.first
                    val y = point.second
                    // Saving also needs a spotLocation; it then runs in the presenter's scope with
                    // the centre point's first and second values.
                    presenter.spotLocation?.let { location ->
                        presenter.scope.launch { presenter.saveSpot(location, x, y) }
                    }
                }
            }
            // Any other code, including negative ones, goes to the else branch and its onAction.
            12 -> {
                (target as MiviTorFragment).submitSearch()
            }
            else -> {
                (target as ActionHandler).onAction()
            }
        }
    }

}
