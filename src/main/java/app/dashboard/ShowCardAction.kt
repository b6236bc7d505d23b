/*
 * Click action that opens the whole care card with no group selected. It looks up the deep-link
 * handler from the binding's context when invoked and anchors on the holder's card root.
 */
package app.dashboard

import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import databinding.AppBarBinding

class ShowCardAction(
    private val binding: AppBarBinding,
    private val holder: CareCardViewHolder2,
    private val care: DashboardCardData.Care,
) : () -> Unit {
    override operator fun invoke() {
        val navigator = AppEntryPoints.deepLinkHandler(binding.root.context)
        navigator.openCareCardWithGroup(holder.cardBinding.root, care.careCard, null)
    }
}
