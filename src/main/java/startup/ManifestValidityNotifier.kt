/*
 * Passes a fixed manifest-validity result to the view; StartupFlow runs it on the main dispatcher.
 */
package startup

import kotlinx.coroutines.CoroutineScope

class ManifestValidityNotifier(val view: StartupView, val isValid: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        view.setManifestValid(isValid)
    }
}
