package app.care.map

import analytics.AnalyticsManager
import android.view.View
import com.google.android.play.core.assetpacks.t0_2

class SearchPanelStateListener(
    private val binding: t0_2,
    private val fragment: CareNearYouMapFragment
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", p1)

        if (binding.c.visibility == View.VISIBLE) {
            fragment.updatePadding()
        }
    }
}
