/*
 * Runs the ready callback first, then asks the application's presenter to initialize the app,
 * passing a ReadyToContinueAction for this activity.
 */
package startup

import com.prinelio.client.app.GZApplication
import com.prinelio.client.ui.startup.StartupActivity

class InitAndContinueAction(
    val readyCallback: () -> Unit,
    val activity: StartupActivity
) : (Boolean, Boolean) -> Unit {
    /**
     * Both Boolean arguments are ignored here.
     */
    override fun invoke(isNewInstall: Boolean, resumeAfterInit: Boolean) {
        readyCallback()
        val app = activity.application as GZApplication

        app.appPresenter.initAppAndContinue(ReadyToContinueAction(activity))
    }
}
