package app.mapsearch

import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.play.core.assetpacks.l0_2

class PlacePanelVisibilityLambda(
    private val binding: l0_2,
    private val fragment: MapSearchFragment
) : () -> Unit {
    override fun invoke() {
        // Bottom padding is reapplied only while q is visible.
        if ((binding.q as FrameLayout).isVisible) {
            fragment.updateSheetPeekHeight(listVisible = true)
        }
    }
}
