/*
 * Tells the view to show the quick start page; StartupFlow runs it on Dispatchers.Main.
 */
package startup

import kotlinx.coroutines.CoroutineScope

class QuickStartNotifier(val view: StartupView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        view.showQuickStart()
    }
}
