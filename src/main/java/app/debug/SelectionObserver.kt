/*
 * Pushes view model selections into ChangeDataFragment: kind 0 submits a channel metadata list to
 * the adapter, and any other kind shows a SelectedNetwork.
 */
package app.debug

import android.view.View
import androidx.lifecycle.Observer
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.jhu.findmyway2.R

class SelectionObserver(private val fragment: ChangeDataFragment, private val kind: Int) :
    Observer<Any?> {
  override fun onChanged(o: Any?) {
    when (kind) {
      0 -> {
        val list = o as List<DataChannelMetadata>
        fragment.adapter.submitList(list)
      }
      else -> {
        val selected = o as ChangeDataViewModel.SelectedNetwork
        val binding = fragment.binding
        val network = selected.network
        val name = network?.name
        // If there is no network, or the network has no name, the text falls back to the
        // selection-required string. The detail text is shown only for the default network.
        binding.statusText.setText(name ?: fragment.getString(R.string.selection_required))
        binding.detailText.visibility = if (selected.isDefault) View.VISIBLE else View.GONE
      }
    }
  }
}
