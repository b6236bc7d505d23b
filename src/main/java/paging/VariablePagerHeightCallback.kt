package paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Fits the pager's height to the page shown: on each page change the page is measured at the
 * pager's width and the pager takes its height. Pages the item lookup has no item for are left
 * as they are.
 */
class VariablePagerHeightCallback(private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    private var itemAt: ((Int) -> Any?)? = null

    /** Sets the lookup of the item shown at a position; built from the same list as the adapter. */
    fun configure(itemAt: (Int) -> Any?) {
        this.itemAt = itemAt
        pager.post { onPageSelected(pager.currentItem) }
    }

    override fun onPageSelected(position: Int) {
        itemAt?.invoke(position) ?: return
        val recycler = pager.getChildAt(0) as? RecyclerView ?: return
        val page = recycler.layoutManager?.findViewByPosition(position) ?: return
        page.measure(
            View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val params = pager.layoutParams
        if (params.height != page.measuredHeight) {
            params.height = page.measuredHeight
            pager.layoutParams = params
        }
    }
}
