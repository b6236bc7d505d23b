/*
 * Reports each new panel state to analytics and asks the fragment to update its padding, but only
 * while the panel root is visible.
 */
package app.care.map

import analytics.AnalyticsManager
import android.view.View
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding

class SearchPanelStateListener(
    private val binding: ViewSearchResultsPanelBinding,
    private val fragment: CareNearYouMapFragment
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", p1)

        if (binding.root.visibility == View.VISIBLE) {
            fragment.updatePadding()
        }
    }
}
