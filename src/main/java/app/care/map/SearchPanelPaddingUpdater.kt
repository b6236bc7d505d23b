/*
 * Sets the search panel header's top padding to the fragment's panelOffsetTop scaled by the given
 * fraction, and keeps the other three sides unchanged.
 */
package app.care.map

import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import kotlin.math.max

class SearchPanelPaddingUpdater(
    private val fragment: CareNearYouMapFragment,
    private val binding: ViewSearchResultsPanelBinding
) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        // The product is truncated and negative values clamp to 0: offset 200 at 0.5 gives 100,
        // and at -0.5 gives 0.
        val padding = max(0, (fragment.panelOffsetTop * p1).toInt())

        binding.searchResultsPanelHeader.setPadding(
            binding.searchResultsPanelHeader.paddingLeft,
            padding,
            binding.searchResultsPanelHeader.paddingRight,
            binding.searchResultsPanelHeader.paddingBottom
        )
    }
}
