/*
 * On each global layout pass, sets the results sheet's peek height to the header height plus the
 * list item padding dimension, then asks the fragment to update the sheet peek height. Nothing is
 * changed until the fragment's view is ready.
 */
package app.mapsearch

import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import com.jhu.findmyway2.R

class PanelLayoutListener(
    private val fragment: MapSearchFragment,
    private val sheetBehavior: AnchorSheetBehavior<*>,
    private val panel: ViewSearchResultsPanelBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!fragment.isViewReady()) return

        // For example, a 120 px header with 16 px padding gives a 136 px peek height.
        val headerHeight = panel.searchResultsPanelHeader.height
        sheetBehavior.setPeekHeight(
            headerHeight +
                    fragment.resources.getDimensionPixelSize(R.dimen.search_results_list_item_padding)
        )

        // Bottom padding is reapplied only while the root is visible.
        if (panel.root.isVisible) {
            fragment.updateSheetPeekHeight(listVisible = true)
        }
    }
}
