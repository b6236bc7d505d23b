/*
 * Handles clicks for many unrelated screens with one View.OnClickListener class: the integer kind
 * chosen at construction picks a branch, and that branch casts target to the type it expects.
 * Because of this, each instance serves one button, and kind and target must agree, or the cast
 * throws ClassCastException when the click arrives rather than when the listener is built. Most
 * branches reach through the target to its presenter or view, for example to toggle pcap recording
 * or playback, reload log lines, or start a coroutine on a lifecycle or presenter scope. The
 * listener keeps no state of its own.
 */
package app.clicklisteners

import analytics.AnalyticsManager
import android.app.Dialog
import android.view.View
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import debug.ui.DebugFragment
import indoor.map.ui.IndoorMapFragment
import indoor.map.ui.LoadLocationCoroutine
import filter.language.LanguageFilterFragment
import logging.Logger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.debug.logs.LogViewerFragment
import app.pcaps.PcapFilter
import app.mivitor.MiviTorFragment

/**
 * Kinds 0–7 are explicit; any other kind treats target as a MiviTorFragment.
 */
class ClickActionListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The branch is chosen again on every click, so any change in behaviour between clicks
        // comes only from state held by target.
        when (kind) {
            // No action for this button
            0 -> target as EHRLoginBaseActivity
            // Toggles the ER location type; ClickRouteListener kind 2 does the same for PRIMARY on
            // the same presenter.
            1 -> (target as AvailabilityActivity).presenter.toggleLocationType(LocationTypeEnum.ER)
            2 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as DebugFragment
                val presenter = fragment.debugPresenter
                Logger.log("pcapStatusButtonClicked")
                // Record mode is checked before playback mode; when neither is set, the click only
                // writes the log line above.
                if (presenter.pcapSettings.isRecordMode()) {
                    if (presenter.pcapManager.isRecording) {
                        presenter.stopRecording()
                    } else if (presenter.siteRepository.latestLocation.isOffSite()) {
                        presenter.view?.showOffSiteWarning()
                        presenter.view?.setRecordingActive(false)
                    } else {
                        presenter.startRecording()
                    }
                } else if (presenter.pcapSettings.isPlaybackMode()) {
                    val manager = presenter.pcapManager
                    val pcap = manager.currentPcap
                    // Toggle playback of the current capture
                    if (manager.activePlayback() != null) {
                        // A non-null activePlayback means playback is running, so it is stopped on
                        // the presenter's scope and the view is told playback is off for the
                        // current pcap.
                        presenter.pcapManager.stopPlayback(presenter.scope())
                        presenter.updatePlaybackState(false, pcap)
                    } else {
                        // The view is marked as playing before the start call, and playback itself
                        // only starts when currentPcap is non-null.
                        presenter.updatePlaybackState(true, pcap)
                        val player = presenter.pcapManager
                        val current = player.currentPcap
                        if (current != null) {
                            player.startPlayback(presenter.scope(), current)
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as LogViewerFragment
                val presenter = fragment.presenter
                // Lines are read again from logTree into the presenter, and refresh then redraws
                // from that list.
                presenter.lines = presenter.logTree.readCurrentLogLines()
                presenter.refresh()
            }
            5 -> (target as PcapListFragment).presenter.setFilterType(PcapFilter.STATIC_ROUTE)
            6 -> {
                val activity = target as LevelParkingActivity
                AnalyticsManager.track("LevelButtonClick")
                // Running RevealLevelSelectorJob on the activity's lifecycleScope ties it to the
                // activity, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(block = LevelParkingActivity.RevealLevelSelectorJob(activity))
            }
            7 -> {
                val fragment = target as IndoorMapFragment
                // The position update that follows is flagged as not started by the user before
                // the reload is launched.
                fragment.userInitiatedUpdatePosition = false

                AnalyticsManager.track("FindMeButtonClick")
                val presenter = fragment.locationPresenter

                // The floor plan is cleared only when a floor is currently set.
                if (presenter.currentFloor != null) {
                    presenter.view?.clearFloorPlan()
                }

                // LoadLocationCoroutine runs asynchronously on the presenter's scope, so
                // clearSearch runs straight after the launch, not after the location has loaded.
                presenter.scope().launch(block = LoadLocationCoroutine(presenter))
                fragment.searchPresenter.clearSearch()
            }
            else -> {
                val fragment = target as MiviTorFragment
                val searchPresenter = fragment.searchPresenter
                val searchView = searchPresenter.view

                // The language label is pushed only while a search view is attached; if no
                // language is selected, the label is null. The language filter tab opens in either
                // case.
                if (searchView != null) {
                    val language = searchPresenter.physiciansRepository.selectedLanguage
                    searchView.onQueryChanged("language", language?.label)
                }

                fragment.showTabFragment(LanguageFilterFragment())
            }
        }
    }
}
