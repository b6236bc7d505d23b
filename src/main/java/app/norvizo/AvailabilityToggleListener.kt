/*
 * Backs the availability debug switch by toggling the stored "availabilityDebug" preference, then
 * telling the presenter's view to enable or dim the debug map.
 */
package app.norvizo

import android.widget.CompoundButton
import androidx.core.content.edit

class AvailabilityToggleListener(
	private val fragment: NorviZoFragment,
) : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		with(fragment) {
			// Flips the stored flag instead of reading isChecked
			val enabled = !presenter.sharedPreferencesStash.isAvailabilityDebugEnabled()
			presenter.sharedPreferencesStash.preferences.edit {
				putBoolean("availabilityDebug", enabled)
			}
			// The view calls are skipped when the presenter has no view.
			if (enabled)
				presenter.view?.onAvailabilityOn()
			else
				presenter.view?.onAvailabilityOff()
		}
	}

}
