package app.mapsearch

import androidx.core.view.isVisible
import analytics.AnalyticsManager
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding

class PanelVisibilityLambda(
    private val panel: ViewSearchResultsPanelBinding,
    private val fragment: MapSearchFragment,
    private val visible: Boolean
) : (Int) -> Unit {
    /**
     * Every state is tracked. Peek height uses the flag fixed at construction and is recomputed
     * only while the root is visible.
     */
    override fun invoke(newState: Int) {
        AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", newState)
        if (panel.root.isVisible) {
            fragment.updateSheetPeekHeight(visible)
        }
    }
}
