/*
 * Serves several unrelated click actions through one listener, with kind choosing the action and
 * value, host and detail cast to its types. Kind 0 presents a parking route, 1 cycles a pcap's
 * state and asks the list listener to act on it, 2 shows landmark media, and any other kind
 * applies a quick location filter.
 */
package app.navigation

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import com.google.android.material.button.MaterialButton
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapState
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import com.prinelio.client.ui.base.BaseActivity
import com.jhu.findmyway2.R
import app.view.LocationFilterBinding
import app.pcaps.PcapListAdapter
import com.google.android.material.internal.ViewUtils as KeyboardUtils
import app.norbevik.SelfGuidedStepAdapter
import locationfilter.LocationFilterFragment

/**
 * Handles individual view/click management when click actions are
 * specific to that individual view/click
 */
class ClickHandler(
    val value: Any?,
    val host: Any?,
    val detail: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // route selection
                val index = value as Int?
                val activity = host as BaseActivity
                val routeDetail = detail as ParkingRouteDetail?
                if (index != null) {
                    activity.baseActivityPresenter.presentRoute(
                        routeDetail,
                        index.toInt()
                    )
                }
            }

            1 -> { // pcap state button
                val pcap = value as Pcap
                val pcapListAdapter = host as PcapListAdapter
                val button = detail as MaterialButton
                // The button's new label and colour are bound before the state changes, and the
                // listener call at the end then sees the updated state.
                when (pcap.state) {
                    PcapState.NOT_DOWNLOADED -> pcapListAdapter.bindButtonState(
                        button, R.string.downloading,
                        R.color.white, R.color.core_blue
                    )

                    PcapState.DOWNLOADED -> {
                        pcapListAdapter.bindButtonState(
                            button, R.string.active,
                            R.color.white, R.color.core_green
                        )
                        // Linear search for the current ACTIVE pcap, leaving i as its index or -1.
                        // With states [DOWNLOADED, ACTIVE, DOWNLOADED], i stops at 1, that pcap
                        // goes back to DOWNLOADED and row 1 is redrawn, so the previous active
                        // pcap is demoted before this one becomes ACTIVE.
                        var activePcap: Pcap
                        var i = 0
                        while (true) {
                            if (i >= pcapListAdapter.pcaps.size) {
                                i = -1
                                break
                            } else if (pcapListAdapter.pcaps[i].state === PcapState.ACTIVE) {
                                break
                            }
                            i++
                        }
                        if (i >= 0) {
                            activePcap = pcapListAdapter.pcaps[i]
                            activePcap.state = PcapState.DOWNLOADED
                            pcapListAdapter.notifyItemChanged(i)
                        }
                        pcap.state = PcapState.ACTIVE
                    }

                    PcapState.ACTIVE -> {
                        pcapListAdapter.bindButtonState(
                            button, R.string.set_active,
                            R.color.white, R.color.core_blue
                        )
                        // Clicking an ACTIVE pcap only steps it back to DOWNLOADED; no other pcap
                        // is made active.
                        pcap.state = PcapState.DOWNLOADED
                    }

                    else -> Unit
                }
                // Runs for every state, including the unhandled ones where the button and state
                // are left unchanged.
                pcapListAdapter.pcapsListener.onPcapActionRequested(pcap)
            }

            2 -> { // landmark media
                val adapter = value as SelfGuidedStepAdapter
                val imageView = host as ImageView
                val landmark = detail as Landmark
                adapter.showMedia(imageView, landmark)
            }

            else -> { // quick filter
                val radioButton = value as RadioButton
                val fragment = host as LocationFilterFragment
                val binding = detail as LocationFilterBinding
                // After the radio button is checked, the presenter is given a null zip code and
                // the keyboard opened for the zip field is hidden.
                radioButton.isChecked = true
                fragment.presenter.updateZipCode(null, false)
                KeyboardUtils.hideKeyboard(binding.zipCodeEditText)
            }
        }
    }
}
