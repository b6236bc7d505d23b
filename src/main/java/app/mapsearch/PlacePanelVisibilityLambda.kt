package app.mapsearch

import androidx.core.view.isVisible
import com.jhu.findmyway2.databinding.FragmentMapSearchBinding

class PlacePanelVisibilityLambda(
    private val binding: FragmentMapSearchBinding,
    private val fragment: MapSearchFragment
) : () -> Unit {
    override fun invoke() {
        // Bottom padding is reapplied only while the place panel container is visible.
        if (binding.placePanelContainer.isVisible) {
            fragment.updateSheetPeekHeight(listVisible = true)
        }
    }
}
