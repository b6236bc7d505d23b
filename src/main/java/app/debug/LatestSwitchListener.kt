/*
 * Rebuilds dataVersion each time the switch flips, keeping the current version (null if none is
 * set yet), re-asking isMetadataReady and storing the switch state. Observers of dataVersion
 * therefore see a new object on every flip.
 */
package app.debug

import android.widget.CompoundButton
import com.prinelio.client.ui.debug.data.ChangeDataViewModel

class LatestSwitchListener(private val fragment: ChangeDataFragment) :
    CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    val model = fragment.viewModel
    val v = model.dataVersion
    v.setValue(ChangeDataViewModel.DataVersion(v.value?.version, model.isMetadataReady(), isChecked))
  }
}
