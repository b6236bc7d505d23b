/*
 * Shows environment networks in the shared selectable list. The network name is both the row label
 * and its identity.
 */
package ui.picker

import androidx.recyclerview.widget.DiffUtil
import com.prinelio.client.data.model.api.environment.Network
import kotlin.Unit

class NetworkAdapter(onNetworkSelected: (Network) -> Unit)
    : SelectableListAdapter<Network>(onNetworkSelected, diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Network>() {
            // Two networks with the same name count as one item, both here and in the selection
            // refresh.
            override fun areItemsTheSame(oldItem: Network, newItem: Network)
                = oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: Network, newItem: Network)
                = oldItem == newItem
        }
    }

    override fun idOf(item: Network) = item.name
    override fun labelOf(item: Network) = item.name
}
