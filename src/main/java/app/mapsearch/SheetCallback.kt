package app.mapsearch

import android.view.View
import analytics.AnalyticsManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.databinding.FragmentMapSearchBinding
import logging.Logger

/**
 * Pads the explore panel by the top inset while it slides, scrolls its list back to the
 * top when it leaves the expanded state and reports every state change.
 */
class SheetCallback(
    private val layout: FragmentMapSearchBinding,
    private val fragment: MapSearchFragment
) : AnchorSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        Logger.log("Explore Panel Slide offset: $slideOffset")
        val explorePanel = layout.explorePanel
        // Padding follows the slide, e.g. a topInset of 48 at offset 0.5 gives 24. Negative
        // offsets clamp to 0.
        val extra = (fragment.topInset * slideOffset).toInt().coerceAtLeast(0)
        explorePanel.setPadding(explorePanel.paddingLeft, extra, explorePanel.paddingRight, explorePanel.paddingBottom)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Logger.log("Explore Panel State: $newState")
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            layout.explorePanelList.scrollToPosition(0)
        }
        // This is sent for every state, including 3, with the section title current at that
        // moment.
        AnalyticsManager.trackSheetStateChange(
            "ExploreStateChange",
            newState,
            mapOf("panelTitle" to fragment.sectionTitle)
        )
    }
}
