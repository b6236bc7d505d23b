/*
 * Coroutine body that runs the presenter's search for the captured, possibly null query after a
 * fixed delay. Cancelling the coroutine during the delay skips the search.
 */
package app.mivitor

import kotlinx.coroutines.delay
import com.prinelio.client.ui.providers.search.MiviTorPresenter
import kotlinx.coroutines.CoroutineScope

class SearchDebounceLambda(
    private val p: MiviTorPresenter,
    private val query: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait 500 ms before running the search.
        delay(500L)
        p.search(query)
    }
}
