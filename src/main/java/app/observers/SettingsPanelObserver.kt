/*
 * Applies panel selections and panel states from LiveData to settings, map and debug screens, with
 * the integer kind choosing the target type and the handler. Kinds 0 and the fallback only set the
 * selected item of an adapter. Kind 1 moves the place list bottom sheet between collapsed and
 * half-expanded, writing the state and padding only on a change. Kind 2 enables the apply buttons
 * and slides their frame in or out only when its visibility has to change.
 */
package app.observers

import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import analytics.AnalyticsManager
import app.animation.AnimationEndCallback
import app.animation.ViewAnimationEndListener
import app.care.map.CareNearYouMapFragment
import app.debug.ChangeDataFragment
import app.debug.ChangeNetworkFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.jhu.findmyway2.R

/**
 * Observer for panel settings that needs the panel Fragment for processing.
 *
 * [kind] selects which handler runs against [target].
 */
class SettingsPanelObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    @Suppress("USELESS_CAST")
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val that = target as ClientSettingsActivity
                val metadata = value as DataChannelMetadata
                that.channelAdapter.selectedItem = metadata
            }
            1 -> {
                val that = target as CareNearYouMapFragment
                val placePanelCollapse = value as Boolean
                // State helpers
                val behaviorState = that.placeListPanelBehavior.state
                // true gives COLLAPSED and false gives HALF_EXPANDED. The value is compared with
                // the behavior's current state before anything is written.
                val newSheetState = if (placePanelCollapse) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                // The state and the padding are written only on a real change. For example,
                // COLLAPSED requested while already COLLAPSED writes nothing.
                val sheetStateChanged = behaviorState != newSheetState
                // Set behavior state
                if (sheetStateChanged) {
                    that.placeListPanelBehavior.state = newSheetState
                    that.updatePadding()
                }
                // A request to expand shows the panel every time. The analytics event is sent from
                // here only when the sheet already had the requested state, and a state change
                // does not send it from this branch.
                if (!placePanelCollapse) {
                    // Show the list panel
                    val panel = that.binding.placeListPanel.root as ConstraintLayout
                    that.showPanel(panel)
                    if (!sheetStateChanged) {
                        AnalyticsManager.trackSheetStateChange(
                            "SearchPanelStateChange",
                            6
                        )
                    }
                }
            }
            2 -> {
                val that = target as ChangeDataFragment
                val applyButtonsState = value as ChangeDataViewModel.ApplyButtonsState
                that.binding.apply {
                    // Both buttons follow the same applyAllowed flag.
                    actionButton.isEnabled = applyButtonsState.applyAllowed
                    secondaryButton.isEnabled = applyButtonsState.applyAllowed
                    // The frame is animated only when the wanted visibility differs from the
                    // current one, so repeated emissions do not restart the animation.
                    if(applyButtonsState.isVisible != (environmentApplyFrame.visibility == View.VISIBLE)) {
                        if(applyButtonsState.isVisible) {
                            val animation = AnimationUtils.loadAnimation(
                                environmentApplyFrame.context, R.anim.pull_in_up
                            )
                            animation.setAnimationListener(AnimationEndCallback(null))
                            environmentApplyFrame.startAnimation(animation)
                            // The frame is set to VISIBLE right after pull_in_up starts, so it
                            // appears at once and slides in.
                            environmentApplyFrame.visibility = View.VISIBLE
                        } else {
                            val animation = AnimationUtils.loadAnimation(
                                environmentApplyFrame.context, R.anim.push_out_down
                            )
                            animation.setAnimationListener(
                                ViewAnimationEndListener(environmentApplyFrame, null)
                            )
                            // The hide branch does not set the frame's visibility here. That is
                            // left to ViewAnimationEndListener when the animation ends.
                            environmentApplyFrame.startAnimation(animation)
                        }
                    }
                }
            }
            else -> {
                val that = target as ChangeNetworkFragment
                val selectedNetwork = value as ChangeDataViewModel.SelectedNetwork
                // The adapter's selection becomes the network held in the emitted SelectedNetwork.
                that.adapter.selectedItem = selectedNetwork.network
            }
        }
    }

}
