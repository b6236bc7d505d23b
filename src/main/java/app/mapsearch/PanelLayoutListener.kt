package app.mapsearch

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.google.android.play.core.assetpacks.t0_2
import com.jhu.findmyway2.R

class PanelLayoutListener(
    private val fragment: MapSearchFragment,
    private val sheetBehavior: AnchorSheetBehavior<*>,
    private val panel: t0_2
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes can run while the view is not ready, and those passes are ignored.
        if (!fragment.isViewReady()) return

        val headerHeight = (panel.r as LinearLayout).height
        // Peek height is the header height plus one item padding, e.g. 120 + 16 = 136 px.
        sheetBehavior.setPeekHeight(
            headerHeight +
                    fragment.resources.getDimensionPixelSize(R.dimen.search_results_list_item_padding)
        )

        // Bottom padding is reapplied only while c is visible.
        if ((panel.c as ConstraintLayout).isVisible) {
            fragment.updateSheetPeekHeight(listVisible = true)
        }
    }
}
