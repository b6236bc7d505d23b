/*
 * Sends lists and data records from LiveData into adapters, panels and presenters, with the
 * integer kind choosing the target type and the handler. Some handlers only pass the value on, as
 * with the adapter submits. Others compare the wanted state with the current view state before
 * animating, or start coroutine work on the presenter. The location and dashboard handlers use the
 * emission only as a trigger or store it with a fallback. Every cast is checked only at emission
 * time.
 */
package app.observers

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import analytics.AnalyticsManager
import app.animation.ViewAnimationEndListener
import app.care.map.CareNearYouMapFragment
import app.debug.ChangeDataFragment
import app.debug.ChangeNetworkFragment
import app.debug.LatestSwitchListener
import logging.Logger
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivityPresenter
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.prinelio.client.ui.dashboard.DashboardPresenter
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch

/**
 * Observer for presenters that need to track specific adapters or Fragments
 * for processing.
 *
 * [kind] selects which handler runs against [target].
 */
class PresenterDataObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val that = target as ClientSettingsActivity
                val channels = value as List<DataChannelMetadata>?
                that.channelAdapter.submitList(channels)
            }
            1 -> {
                val that = target as AvailabilityActivityPresenter
                val locations = value as List<Nothing>?
                that.locationsNearUser = locations ?: emptyList()
                if(that.customLocation == null) {
                    that.refreshFilteredLocations()
                }
            }
            2 -> {
                val that = target as CareNearYouMapFragment
                val data = value as CareNearYouMapViewModel.PlaceListData
                // An empty header shows the all_care string instead.
                that.binding.placeListPanel.locationName.text = data.header.ifEmpty {
                    that.getString(R.string.all_care)
                }
                that.resultsAdapter.setPlaces(data.places, data.waitTimesPending)

                val panel = that.binding.placeListPanel.root
                // The panel acts only when its current visibility differs from data.visible. For
                // example, visible=true with the panel already VISIBLE does nothing, so the
                // analytics event is not sent again on every emission.
                if(data.visible != (panel.visibility == View.VISIBLE)) {
                    if(data.visible) {
                        // Show the place list panel
                        that.showPanel(that.binding.placeListPanel.root)
                        AnalyticsManager.trackSheetStateChange(
                            "SearchPanelStateChange",
                            6
                        )
                        // Padding is recomputed only in the show branch. The hide branch leaves it
                        // as it is.
                        that.updatePadding()
                    }
                    else {
                        // Hide the place list panel
                        val animation = AnimationUtils.loadAnimation(
                            panel.context, R.anim.push_out_down
                        )
                        // The panel is not set to GONE here. What happens when the animation ends
                        // is left to ViewAnimationEndListener.
                        animation.setAnimationListener(ViewAnimationEndListener(panel, null))
                        panel.startAnimation(animation)
                        AnalyticsManager.trackSheetStateChange(
                            "SearchPanelStateChange",
                            0
                        )
                    }
                }
            }
            3 -> {
                val that = target as DashboardPresenter
                val results = value as List<*>?
                Logger.debug("updateAvailabilityCard")
                // The emitted results are not read. Each emission only launches
                // updateAvailabilityCard on the presenter's uiScope.
                that.uiScope.launch {
                    that.updateAvailabilityCard()
                }
            }
            4 -> {
                val that = target as ChangeDataFragment
                val dataVersion = value as ChangeDataViewModel.DataVersion
                that.binding.apply {
                    // A null version shows the "latest" string.
                    timeText.text = dataVersion.version?.toString()
                        ?: that.getString(R.string.latest)
                    container.isClickable = dataVersion.changeAllowed
                    // When changes are not allowed, the container is dimmed to a quarter of its
                    // opacity and is not clickable.
                    container.alpha = if(dataVersion.changeAllowed) {
                        1.0f
                    } else {
                        0.25f
                    }
                    // isChecked is set before the new LatestSwitchListener is attached, so the new
                    // listener is not told about this assignment.
                    enableSwitch.isChecked = dataVersion.autoUpdate
                    enableSwitch.setOnCheckedChangeListener(
                        LatestSwitchListener(that)
                    )
                }
            }
            else -> {
                val that = target as ChangeNetworkFragment
                val networks = value as List<Nothing>?
                that.adapter.submitList(networks)
            }
        }
    }

}
