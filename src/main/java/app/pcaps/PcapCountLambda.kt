package app.pcaps

import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.ui.debug.pcap.PcapListPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Auto navigation: plays [pcap] back and opens the map at the site its notes lead to. Nothing
 * happens when the destination site cannot be resolved.
 */
class PcapCountLambda(
    private val presenter: PcapListPresenter,
    private val pcap: Pcap
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val siteId = presenter.pcapsRepository.resolveDestinationSiteId(pcap) ?: return
        presenter.pcapsRepository.selectPcap(scope, pcap)
        presenter.view?.goToMap(siteId)
    }
}
