/*
 * Resizes the place panel's bottom sheet from its header and footer after each layout, then tells
 * the fragment whether the sheet's heights changed.
 */
package placedetail

import android.view.View
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.prinelio.client.databinding.FragmentPlacePanelBinding as PlacePanelBinding

class LayoutChangeListener(private val fragment: PlacePanelFragment, private val binding: PlacePanelBinding): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Reported to the host: whether the sheet's heights changed with this layout.
        var changed = false
        // With no behavior attached, nothing is resized and the callback below still fires with
        // false.
        fragment.bottomSheetBehavior?.apply {
            val peekHeight = binding.headerView.height + fragment.scrollBottomPadding
            // Compared before the setters below run, since afterwards the values would match.
            // Example: header 120 plus padding 16 gives peek 136, and a footer of 60 gives
            // half-expanded 196.
            changed = peekHeight != this.peekHeight || peekHeight + binding.footerView.height != halfExpandedHeight
            setPeekHeight(peekHeight, false)
            setHalfExpandedHeight(peekHeight + binding.footerView.height)
        }
        fragment.onLayoutChange?.invoke(changed)
    }
}
