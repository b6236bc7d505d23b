/*
 * On each layout pass, sets the list panel's peek height to the header height plus
 * panelOffsetBottom (e.g. 56 + 24 = 80). If that value changed and the list panel is visible, it
 * recomputes the map padding.
 */
package app.care.map

import android.view.ViewTreeObserver
import androidx.core.view.isVisible

class PanelLayoutListener(private val fragment: CareNearYouMapFragment) : ViewTreeObserver.OnGlobalLayoutListener {
  private val binding get() = fragment.binding

  override fun onGlobalLayout() {
    if (!fragment.isAdded) return
    val placeListPanel = binding.placeListPanel
    val peekHeight = placeListPanel.searchResultsPanelHeader.height + fragment.panelOffsetBottom
    if (peekHeight != fragment.listPanelBehavior?.peekHeight) {
      fragment.listPanelBehavior?.setPeekHeight(peekHeight)
      if (placeListPanel.root.isVisible) {
        fragment.updatePadding()
      }
    }
  }
}
