/*
 * Dispatches clicks on screen elements by an integer action code, casting the untyped target to
 * the screen that code expects and calling into it or its presenter. Most handlers flip one piece
 * of UI state held by a presenter, such as an expanded panel, the selected parking level,
 * recording status or map visibility, and push the change to the presenter's optional view. Safe
 * calls skip a null view, but the presenter's own flags still change.
 */
package app.clicklisteners

import android.view.View
import app.navigation.NavigationEvent
import app.mapsearch.MapSearchFragment
import app.indoor.map.IndoorMapCoordinator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.prinelio.client.ui.places.map.MapSearchPresenter
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import dashboard2.DashboardFragment
import debug.ui.DebugFragment

class ScreenClickListener (val target: Any?,
                           val action: Int) : View.OnClickListener {
    /**
     * The values are not declared in numeric order and are matched by value, so each one only
     * needs to stay unique. Any unmatched code also reaches the toolbar handler, just as 11 does.
     */
    companion object {
        const val LOGIN_LOGO = 0
        const val ABOUT_ACTIVITY = 1
        const val AVAILABILITY_ACTIVITY = 3
        const val AVAILABILITY_DETAIL_ACTIVITY = 2
        const val BASE_ACTIVITY = 4
        const val DASHBOARD_ACTIVITY = 5
        const val DEBUG_FRAGMENT = 6
        const val LEVEL_PARKING_BUTTON = 8
        const val MAP_ACTIVITY = 7
        const val PLACE_PANEL = 9
        const val SEARCH_ICON_BUTTON = 10
        const val SEARCH_TOOLBAR = 11
    }


    override fun onClick(v: View) {
        when(action) {
            LOGIN_LOGO -> onClickLoginLogo(target)
            ABOUT_ACTIVITY -> onClickAboutActivity(target)
            AVAILABILITY_ACTIVITY -> onClickAvailabilityActivity(target)
            AVAILABILITY_DETAIL_ACTIVITY -> onClickAvailabilityDetailActivity(target)
            BASE_ACTIVITY -> onClickBaseActivity(target)
            DASHBOARD_ACTIVITY -> onClickDashboardActivity(target)
            DEBUG_FRAGMENT -> onClickDebugFragment(target)
            LEVEL_PARKING_BUTTON -> onClickLevelParkingButton(target)
            MAP_ACTIVITY -> onClickMapActivity(target)
            PLACE_PANEL -> onClickPlacePanel(target)
            SEARCH_ICON_BUTTON -> onClickSearchIconButton(target)
            else -> onClickSearchToolbar(target)
        }
    }

    private fun onClickLoginLogo(target: Any?) {
        target as EHRLoginBaseActivity
        target.dismissProgress()
    }

    private fun onClickAboutActivity(target: Any?) {
        target as AboutActivity
        target.viewModel.let {
            // refreshCount is raised before the check and never reset here. Starting from 0, the
            // sixth tap is the first to emit the navigation event, and every later tap emits
            // another.
            if (++it.refreshCount > 5) {
                it.navigationEvents.setValue(NavigationEvent.Activity())
            }
        }
    }

    private fun onClickAvailabilityActivity(target: Any?) {
        target as AvailabilityActivity
        val presenter = target.presenter
        // Open options are closed first. Then the expanded flag and the view are toggled together,
        // so the flag keeps matching what is shown.
        if (presenter.optionsShown) {
            presenter.optionsShown = false
            presenter.view?.showOptions(false)
        }
        if (presenter.expanded) {
            presenter.view?.collapse()
            presenter.expanded = false
        } else {
            presenter.view?.expand()
            presenter.expanded = true
        }
    }

    private fun onClickAvailabilityDetailActivity(target: Any?) {
        target as AvailabilityDetailActivity
        target.presenter.onActionClicked()
    }
    private fun onClickBaseActivity(target: Any?) {
        target as BaseActivity
        target.onBackPressed()
    }
    private fun onClickDashboardActivity(target: Any?) {
        target as DashboardFragment
        target.dashboardPresenter.view?.showEmpty()
    }
    private fun onClickDebugFragment(target: Any?) {
        target as DebugFragment
        target.debugPresenter.let {
            // Everything is stopped only while recording or uploading: the view switches turn off,
            // the stash is marked not recording and idle, the engine restarts and the pcap status
            // is updated. The off-site flag is set on every click.
            if (it.sharedPreferencesStash.isRecording() || it.sharedPreferencesStash.isUploading()) {
                it.view?.setRecordingEnabled(false)
                it.view?.setUploading(false)
                it.sharedPreferencesStash.setRecording(false)
                it.sharedPreferencesStash.setIdle(true)
                it.restartIpsEngine()
                it.updatePcapStatus()
            }
            it.view?.setOffSite(true)
        }
    }
    private fun onClickLevelParkingButton(target: Any?) {
        target as LevelParkingActivity
        // The selection is cleared in the activity, in the presenter and in the parking store
        // before the view is told to show no level.
        target.setLevelSelected(false)
        val presenter = target.presenter
        presenter.selectedLevel = null
        presenter.parkingStore.clear()
        presenter.view?.showLevel(null)
    }
    private fun onClickMapActivity(target: Any?) {
        target as IndoorMapCoordinator
        target.onFloorSelectorClosed()
    }
    private fun onClickPlacePanel(target: Any?) {
        target as PlacePanelFragment
        // State 3 is the expanded state of the sheet
        val expanded = target.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        target.setExpanded(!expanded)
    }
    private fun onClickSearchIconButton(target: Any?) {
        target as MapSearchFragment
        val presenter: MapSearchPresenter = target.presenter
        // The map is shown only when the search details are non-null and non-empty, so an empty
        // list or null hides it.
        presenter.view?.setMapVisible(!presenter.placeSearchOrchestrator.details.isNullOrEmpty())
    }

    private fun onClickSearchToolbar(target: Any?) {
        target as SearchToolbar
        target.expandSearch(true)
    }
}
