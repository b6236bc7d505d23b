/*
 * Reflects channel state in ChangeDataFragment: kind 0 marks a DataChannelMetadata as the
 * adapter's selected item, and any other kind drives the loading indicator from a LoadingState.
 */
package app.debug

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.local.data.LoadingState
import com.jhu.findmyway2.R

class StateObserver(private val fragment: ChangeDataFragment, private val kind: Int) :
    Observer<Any?> {
  override fun onChanged(o: Any?) {
    when (kind) {
      0 -> {
        val metadata = o as DataChannelMetadata
        fragment.adapter.selectedItem = metadata
      }
      else -> {
        val state = o as LoadingState
        val progress = fragment.binding.progressIndicator
        // The indicator is visible only while the state is LOADING; any other state, ERROR
        // included, hides it.
        progress.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.GONE
        // ERROR also raises a dialog whose single OK button does nothing beyond closing it. The
        // dialog is built here and handed to the fragment's createDialog.
        if (state == LoadingState.ERROR) {
          val builder = AlertDialog.Builder(fragment.binding.root.context)
          builder.setMessage(R.string.channels_load_error)
          builder.setPositiveButton(R.string.ok) { _, _ -> }
          fragment.createDialog(builder)
        }
      }
    }
  }
}
