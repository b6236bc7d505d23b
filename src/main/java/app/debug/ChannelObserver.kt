/*
 * A LiveData observer whose kind picks the work. Kind 0 treats target as a ChangeDataViewModel and
 * recomputes its data version. Any other kind copies an observed DataVersion's version into a
 * ChangeVersionFragment adapter's selection. A mismatched target or value type throws
 * ClassCastException.
 */
package app.debug

import androidx.lifecycle.Observer
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.ui.debug.data.ChangeDataViewModel

class ChannelObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
  override fun onChanged(o: Any?) {
    when (kind) {
      0 -> {
        val model = target as ChangeDataViewModel
        val metadata = o as DataChannelMetadata
        model.updateDataVersion()
      }
      else -> {
        val fragment = target as ChangeVersionFragment
        val c = o as ChangeDataViewModel.DataVersion
        fragment.adapter.selectedItem = c.version
      }
    }
  }
}
