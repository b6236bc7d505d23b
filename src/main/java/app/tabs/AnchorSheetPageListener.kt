package app.tabs

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import java.lang.ref.WeakReference

/**
 * Component that notifies the stored bottom sheet behavior about a new currently selected
 * scrollable child.
 */
class AnchorSheetPageListener(
    private val behavior: AnchorSheetBehavior<*>,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * On each page switch, the sheet's nested scrolling reference is pointed at the scrollable
     * child under its view. Nothing happens once the view reference is gone.
     */
    override fun onPageSelected(position: Int) {
        (behavior.viewRef?.get() as? View)?.let { view ->
            val scrollableChild = behavior.findScrollingChild(view)
            behavior.nestedScrollingChildRef = WeakReference(scrollableChild)
        }
    }
}
