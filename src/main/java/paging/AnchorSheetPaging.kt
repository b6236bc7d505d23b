package paging

import androidx.viewpager2.widget.ViewPager2
import app.tabs.AnchorSheetPageListener
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior

/** Keeps the sheet's nested scrolling on the scrollable child of the page shown in this pager. */
fun ViewPager2.syncWithAnchorSheet(behavior: AnchorSheetBehavior<*>) {
    registerOnPageChangeCallback(AnchorSheetPageListener(behavior))
}
