/*
 * Handles a banner tap by logging a BannerClick analytics event and then passing the banner's
 * action URL to the owning fragment's deep-link handler.
 */
package dashboard2

import android.view.View
import analytics.AnalyticsManager
import app.view.DashboardBannerBinding as DashboardBinding

class BannerClickListener(
    private val messageId: String,
    private val actionUrl: String,
    private val owner: DashboardFragment,
    private val binding: DashboardBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsManager.tracker.track(
            "BannerClick",
            mapOf(
                "bannerId" to messageId,
                "action" to actionUrl
            )
        )
        val me = owner.actionHandler
        val root = binding.root
        // The context comes from the banner binding's root view, not from the fragment.
        val buttonMetadata = root.context
        me.handleDeepLink(buttonMetadata, actionUrl)
    }
}
