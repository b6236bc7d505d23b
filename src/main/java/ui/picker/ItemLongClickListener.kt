/*
 * Handles a long press on a list row in one of two ways, chosen by kind. Kind 0 treats target as a
 * row binding and payload as a channel, and shares a channel link. Any other kind hands the
 * payload to a pcap list's listener as a Pcap.
 */
package ui.picker

import android.view.View
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.pcap.Pcap
import app.pcaps.PcapListAdapter
import app.places2.createUniversalObject
import app.places2.schemeUriBuilder
import app.places2.shareWithCallback
import app.view.DataChangeItemBinding

class ItemLongClickListener(val target: Any, val payload: Any, val kind: Int) :
    View.OnLongClickListener {
    /**
     * Always returns true, so the long press counts as consumed. A mismatched target or payload
     * type throws ClassCastException.
     */
    override fun onLongClick(v: View?): Boolean = when (kind) {
        0 -> {
            val binding = target as DataChangeItemBinding
            val metadata = payload as DataChannelMetadata
            createUniversalObject(
                context = binding.root.context,
                canonicalId = "downloadData?channelId=${metadata.id}",
                title = metadata.label
            ).shareWithCallback(binding.root.context, "channel-share", schemeUriBuilder)
            true
        }
        else -> {
            (target as PcapListAdapter).pcapsListener.onPcapLongClicked(payload as Pcap)
            true
        }
    }
}
