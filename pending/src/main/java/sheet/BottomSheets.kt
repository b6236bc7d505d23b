package sheet

import android.view.View
import androidx.viewbinding.ViewBinding
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior

/**
 * Hands the state changes and slide offsets of the anchored sheet this binding's root carries to
 * [onStateChanged] and [onSlide].
 */
fun ViewBinding.setupBottomSheet(onStateChanged: (Int) -> Unit, onSlide: (Float) -> Unit) {
    AnchorSheetBehavior.from(root).callback = object : AnchorSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(newState)

        override fun onSlide(bottomSheet: View, slideOffset: Float) = onSlide(slideOffset)
    }
}
