/*
 * Turns a popup-menu choice into the selected environment. The item's title is used as a label and
 * looked up in the view model's environment repository inside viewModelScope. The result is posted
 * to selectedEnvironment only when a match is found, so an unknown label changes nothing.
 */
package app.debug

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EnvironmentMenuListener(private val fragment: ChangeDataFragment) :
    PopupMenu.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val model = fragment.viewModel
    val environmentLabel = item.title.toString()
    model.viewModelScope.launch {
      val environment = model.environmentRepository.getEnvironmentByLabel(environmentLabel)
      if (environment != null) {
        model.selectedEnvironment.postValue(environment)
      }
    }
    return false
  }
}
