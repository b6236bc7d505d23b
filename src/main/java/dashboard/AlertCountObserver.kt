package dashboard

import androidx.lifecycle.Observer
import com.prinelio.client.data.model.local.dashboard.DashboardCardData

/**
 * Observer to trigger adapter updates as new alert counts come in
 */
class AlertCountObserver(
    private val adapter: QuickLinksAdapter,
    private val owner: EhrCardViewHolder,
    private val card: DashboardCardData.EHR,
) : Observer<Map<String, Int>> {
    /**
     * Any update, including null, rebuilds the adapter's links from the holder's current counts.
     */
    override fun onChanged(value: Map<String, Int>) {
        value.run {
            timber.log.Timber.d("show new alert counts")
            adapter.submitList(owner.getLinksWithCounts(card))
        }
    }
}
