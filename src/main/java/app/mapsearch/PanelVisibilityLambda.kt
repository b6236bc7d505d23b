package app.mapsearch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import analytics.AnalyticsManager
import com.google.android.play.core.assetpacks.t0_2

class PanelVisibilityLambda(
    private val panel: t0_2,
    private val fragment: MapSearchFragment,
    private val visible: Boolean
) : (Int) -> Unit {
    /**
     * Every state is tracked. Peek height uses the flag fixed at construction and is recomputed
     * only while c is visible.
     */
    override fun invoke(newState: Int) {
        AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", newState)
        if ((panel.c as ConstraintLayout).isVisible) {
            fragment.updateSheetPeekHeight(visible)
        }
    }
}
