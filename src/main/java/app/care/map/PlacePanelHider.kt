/*
 * Sheet callback that recomputes the map's bottom padding while the place panel is visible. It
 * ignores the changed flag.
 */
package app.care.map

import androidx.core.view.isVisible
import com.jhu.findmyway2.databinding.FragmentCareNearYouMapBinding as FragmentCareMapBinding

class PlacePanelHider(private val binding: FragmentCareMapBinding, private val fragment: CareMapFragment) : (Boolean) -> Unit {
  override fun invoke(changed: Boolean) {
    if (binding.placePanelContainer.isVisible) {
      fragment.updatePadding()
    }
  }
}
