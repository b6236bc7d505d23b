/*
 * Polls the manifest repository from a coroutine and sends the results to the view on the main
 * dispatcher. When quick start is enabled, it first waits for the color load and shows quick start
 * only if that load succeeded. After that, it waits for manifest validity and reports it.
 */
package startup

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.prinelio.client.ui.startup.StartupPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class StartupFlow(
    val presenter: StartupPresenter,
    val view: StartupView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A missing preference counts as true.
        if (presenter.preferences.getBoolean("showQuickStart", true)) {
            // Wait until the colors have been loaded
            while (presenter.manifestRepository.colorsLoaded == null) {
                // Null means still loading; the loop checks every 100 ms with no time limit.
                delay(100L)
            }

            // False skips quick start, but the flow still goes on to the manifest check.
            if (presenter.manifestRepository.colorsLoaded == true) {
                withContext(Dispatchers.Main, QuickStartNotifier(view))
            }
        }

        // Wait for manifest validity
        while (presenter.manifestRepository.manifestValidity == null) {
            delay(100L)
        }

        val isValid = presenter.manifestRepository.manifestValidity ?: false
        withContext(Dispatchers.Main, ManifestValidityNotifier(view, isValid))
    }
}
