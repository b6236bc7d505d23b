/*
 * Resets the activity's transitionStarted flag and then navigates forward.
 */
package startup

import com.prinelio.client.ui.startup.StartupActivity

class ReadyToContinueAction(val activity: StartupActivity) : () -> Unit {
    override fun invoke() {
        activity.transitionStarted = false
        activity.navigateForward()
    }
}
