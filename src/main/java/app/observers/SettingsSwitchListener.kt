/*
 * Mirrors a settings switch into shared preferences, storing each change and recording when it is
 * first turned on.
 */
package app.observers

import android.widget.CompoundButton
import com.prinelio.client.ui.about.ClientSettingsActivity

class SettingsSwitchListener(val activity: ClientSettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, boolean: Boolean) {
        val i = ClientSettingsActivity.DEFAULT_INDEX
        val model = activity.viewModel
        model.sharedPreferencesStash.setEnabled(boolean)
        if (boolean) {
            // The ever-enabled flag is set here but never cleared, so it stays true after the
            // switch is turned off.
            model.sharedPreferencesStash.setEverEnabled(true)
        }
    }
}
