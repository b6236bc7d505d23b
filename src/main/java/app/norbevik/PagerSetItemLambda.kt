/*
 * Function that animates the pager to pageIndex, logging any exception the pager throws instead of
 * propagating it.
 */
package app.norbevik

import androidx.viewpager2.widget.ViewPager2
import logging.Logger

class PagerSetItemLambda(
    private val pager: ViewPager2
) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        try {
            pager.setCurrentItem(pageIndex, true)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
