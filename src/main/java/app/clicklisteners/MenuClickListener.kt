/*
 * Handles menu and toolbar button clicks by picking a handler from the action code given at
 * construction, then casting the untyped target to the screen that code expects. Handlers open
 * dialogs or fragments through the target's fragment managers, toggle presenter state, or step
 * through the quick-start pages. The quick-start path counts pages by the child back stack. On its
 * last page it records that quick start is done, registers a finishing back-press action and asks
 * the startup activity for location permission.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.View
import app.debug.logs.LogUploadDialog
import app.norbevik.NorbeVikFragment
import indoor.map.ui.IndoorMapFragment
import app.mivitor.MiviTorFragment
import app.quickstart.FinishActivityAction
import app.quickstart.QuickStartFragment
import app.quickstart.ShowProgressOverlayAction
import locationfilter.LocationFilterFragment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.startup.StartupActivity
import com.jhu.findmyway2.R
import startup.InitAndContinueAction
import pcap.PcapMenuDialogFragment

class MenuClickListener(val target: Any?,
                        val action: Int) : View.OnClickListener {
    companion object {
        const val LOGIN_ENVIRON_MENU = 0
        const val CLIENT_SETTINGS_MENU = 1
        const val AVAILABILITY_DETAIL_APROACH_MENU = 2
        const val AVAILABILITY_DETAIL_BOOKING_MENU = 3
        const val INDOOR_NAV_DEBUG_MENU = 4
        const val INDOOR_MAP_DEBUG_MENU = 5
        const val PHYSICIAN_SEARCH_LOCATION_MENU = 6
        const val QUICKSTART_MENU = 7
    }

    override fun onClick(v: View) {
        // Codes 0 to 6 have their own handlers, and QUICKSTART_MENU or any unknown code runs the
        // quick-start handler.
        when(action) {
            LOGIN_ENVIRON_MENU -> onClickLoginEnvironMenu(target)
            CLIENT_SETTINGS_MENU -> onClickClientSettingsMenu(target)
            AVAILABILITY_DETAIL_APROACH_MENU -> onClickAvailabilityDetailApproachMenu(target, v)
            AVAILABILITY_DETAIL_BOOKING_MENU -> onClickAvailabilityDetailBookingMenu(target, v)
            INDOOR_NAV_DEBUG_MENU -> onClickNorbeVikDebugMenu(target, v)
            INDOOR_MAP_DEBUG_MENU -> onClickIndoorMapDebugMenu(target, v)
            PHYSICIAN_SEARCH_LOCATION_MENU -> onMiviTorLocationMenu(target, v)
            else -> onClickQuickStartMenu(target, v)
        }
    }

    private fun onClickLoginEnvironMenu(target: Any?) {
        target as EHRLoginBaseActivity
    }


    private fun onClickClientSettingsMenu(target: Any?) {
        target as ClientSettingsActivity
        LogUploadDialog().show(target.supportFragmentManager, "")
    }


    private fun onClickAvailabilityDetailApproachMenu(target: Any?, v: View) {
        target as AvailabilityDetailActivity
        target.presenter.onMenuClicked()
    }

    private fun onClickAvailabilityDetailBookingMenu(target: Any?, v: View) {
        target as AvailabilityActivity

        val presenter = target.presenter
        presenter.toggleLocationType(LocationTypeEnum.QUICKCARE)
    }

    private fun onClickNorbeVikDebugMenu(target: Any?,v: View) {
        target as NorbeVikFragment
        // When the presenter has no current site, the dialog is created with site id -1, and the
        // same fallback is used for the map debug menu below.
        PcapMenuDialogFragment(target.presenter.currentSite?.id ?: -1).show(target.childFragmentManager, "")
    }

    private fun onClickIndoorMapDebugMenu(target: Any?, v: View) {
        target as IndoorMapFragment
        PcapMenuDialogFragment(target.mapPresenter.currentSite?.id ?: -1).show(target.childFragmentManager, "")
    }

    private fun onMiviTorLocationMenu(target: Any?, v: View) {
        target as MiviTorFragment
        val presenter = target.searchPresenter
        // The view first receives the current filter location as the "location" query. Then the
        // filter fragment opens with the search label passed as its buttonText argument.
        presenter.view?.onQueryChanged("location", presenter.filterLocation)

        val buttonText = target.getString(R.string.search)
        val locationFilterFragment = LocationFilterFragment().apply {
            arguments = Bundle().apply {
                putString("buttonText", buttonText)
            }
        }

        target.showTabFragment(locationFilterFragment)
    }

    private fun onClickQuickStartMenu(target: Any?, v: View) {
        target as QuickStartFragment
        // The back stack entry count serves as the current page index. With 0 or 1 entries the
        // next page (1 or 2) is shown, and from 2 entries onward the flow finishes.
        val currentPosition = target.childFragmentManager.backStackEntryCount
        if (currentPosition < 2) {
            target.showPage(currentPosition + 1)
        } else {
            // Disabling the button stops further taps from running the finishing steps again.
            target.binding.quickStartNextButton.setEnabled(false)
            // Update local storage
            with(target.sharedPreferences.edit()) {
                putBoolean("showQuickStart", false)
                // apply writes the flag asynchronously, so the write may not be on disk yet when
                // the next steps run.
                apply()
            }

            target.addBackPressCallback(FinishActivityAction(target))

            (target.activity as? StartupActivity)?.let {
                val showProgressOverlayAction = ShowProgressOverlayAction(target)
                it.requestLocationPermission(true, InitAndContinueAction(showProgressOverlayAction, it))
            }
        }
    }
}
