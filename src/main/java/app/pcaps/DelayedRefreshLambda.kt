package app.pcaps

import com.prinelio.client.ui.debug.pcap.PcapListPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reloads the pcap list a moment after a capture was chosen, once the playback has switched
 * (the same 1 s the location service waits when switching modes).
 */
class DelayedRefreshLambda(private val presenter: PcapListPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        presenter.loadPcaps(true)
    }
}
