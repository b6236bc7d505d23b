/*
 * Resizes a ViewPager2 so its height follows the measured height of the visible page, blending the
 * heights of neighbouring pages during a swipe. It reports each newly settled page once. Heights
 * are measured on demand from page views tagged with their position and cached in pageHeights.
 * Both onPageScrolled and the idle scroll state write the height through setPagerHeight, which
 * skips unchanged values. onPageChanged fires only while the pager is idle and its current item
 * differs from lastSelectedPage.
 */
package app.tabs

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import logging.Logger

internal class PagerHeightCallback constructor(private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {
    private val pageHeights: MutableMap<Int, Int> = mutableMapOf()
    var onPageChanged: ((position: Int) -> Unit)? = null
    var lastSelectedPage: Int? = null

    override fun onPageScrollStateChanged(state: Int) {
        // At rest the settled page's own height is applied, so no partly interpolated height is
        // left behind.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            getPageHeight(pager.currentItem)?.let {
                Logger.log("Scroll Idle: state=$state, position=${pager.currentItem}, newHeight=$it")
                setPagerHeight(it)
                notifySelectedPage()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        Logger.log("onPageSelected position=$position")
        notifySelectedPage()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        getPageHeight(position)?.let { currentPageHeight ->
            val newHeight = if (positionOffset > 0) {
                // For example, heights 400 and 600 at offset 0.25 give 0.75*400 + 0.25*600 = 450.
                // If the next page can't be measured, the current page's height is kept.
                getPageHeight(position + 1)?.let { nextPageHeight ->
                    // Interpolate between the current and the next page height.
                    val newHeight =
                        (((1 - positionOffset) * currentPageHeight) + (positionOffset * nextPageHeight)).toInt()
                    Logger.log(
                        "onPageScrolled position=$position, offset=$positionOffset, currentPageHeight=$currentPageHeight, nextPageHeight=$nextPageHeight, newHeight=$newHeight"
                    )
                    newHeight
                } ?: currentPageHeight
            } else {
                currentPageHeight
            }
            setPagerHeight(newHeight)
        }
    }

    private fun notifySelectedPage() {
        if (pager.scrollState == ViewPager2.SCROLL_STATE_IDLE &&
            (lastSelectedPage == null || pager.currentItem != lastSelectedPage)) {
            lastSelectedPage = pager.currentItem
            onPageChanged?.invoke(pager.currentItem)
        }
    }

    private fun setPagerHeight(newHeight: Int) {
        Logger.log("setPagerHeight: $newHeight")
        if (newHeight != pager.layoutParams.height) {
            Logger.log("setPagerHeight applying change")
            pager.updateLayoutParams<LinearLayout.LayoutParams> {
                height = newHeight
            }
        }
    }

    /**
     * Cached heights are never cleared, so a page keeps its first measured height. Null means no
     * view tagged with this position was found, and callers then leave the height unchanged.
     */
    private fun getPageHeight(position: Int): Int? =
        pageHeights[position]
            ?: pager.findViewWithTag<View>(position)?.run {
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
                measuredHeight.also { pageHeight ->
                    pageHeights[position] = pageHeight
                }
            }
}
