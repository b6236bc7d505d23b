/*
 * Sets rerouting to the opposite of the enabled value captured at construction. When that differs
 * from the presenter's state, it updates the presenter, saves the value under voiceNavEnabled and
 * refreshes the view with the new state and the accessibility flag.
 */
package app.norbevik

import android.view.View

class VoiceNavToggleClickListener(
    private val fragment: NorbeVikFragment,
    private val enabled: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = fragment.presenter
        val newValue = !enabled
        // Compares against the presenter, not enabled, so a second click on the same listener does
        // nothing.
        if (presenter.isRerouting != newValue) {
            presenter.isRerouting = newValue
            // Turning off clears pending voice navigation; turning on leaves it unchanged.
            if (!newValue) presenter.voiceNavPending = false
            // Persist
            val editor = presenter.sharedPreferencesStash.sharedPreferences.edit()
            editor.putBoolean("voiceNavEnabled", newValue)
            // apply updates memory at once and writes to disk in the background without reporting
            // failure.
            editor.apply()

            // Update UI
            presenter.view?.setVisible(newValue)
            presenter.view?.setButtonsEnabled(newValue)

            presenter.view?.showParams(
                mapOf(
                    "newState" to if (newValue) "enabled" else "disabled",
                    "accessibilityVoiceEnabled" to presenter.sharedPreferencesStash.isAccessibilityVoiceEnabled()
                )
            )
        }
    }
}
