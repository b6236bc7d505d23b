/*
 * Shows discovery data channels in the shared selectable list, with each row's id and an internal
 * marker beside its label. Rows are matched by channel id and redrawn when the whole item is no
 * longer equal. A long press on a row goes to ItemLongClickListener in channel mode (kind 0).
 */
package ui.picker

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import kotlin.Unit

class ChannelAdapter(onChannelSelected: (DataChannelMetadata) -> Unit)
    : SelectableListAdapter<DataChannelMetadata>(onChannelSelected, diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataChannelMetadata>() {
            override fun areItemsTheSame(oldItem: DataChannelMetadata, newItem: DataChannelMetadata)
                = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DataChannelMetadata, newItem: DataChannelMetadata)
                = oldItem == newItem
        }
    }

    override fun idOf(item: DataChannelMetadata) = item.id
    override fun labelOf(item: DataChannelMetadata) = item.label


    /**
     * Both visibilities are set on every bind, so a recycled row never keeps the internal marker
     * from an earlier channel.
     */
    override fun onBindViewHolder(holder: SelectableListAdapter.ItemViewHolder, position: Int) {
        val item = getItem(position)
        super.onBindViewHolder(holder, position)
        holder.binding.run {
            idText.run {
                text = item.id
                isVisible = true
            }
            internalLabel.isVisible = item.internal
            // Gets the row binding (the receiver of run) and this channel, so the listener can
            // share this row's channel.
            root.setOnLongClickListener(ItemLongClickListener(this, item, 0))
        }
    }

}
