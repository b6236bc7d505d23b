package paging

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep

/**
 * Lets the pager's height follow the measured height of the step page shown, blending between
 * two pages while swiping. Heights are kept per step, so a new step list set by [configure]
 * measures its pages afresh.
 */
class VariablePagerHeightCallback(private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {
    private var stepAt: ((Int) -> SelfGuidedStep)? = null
    private val stepHeights: MutableMap<SelfGuidedStep, Int> = mutableMapOf()

    /** [stepAt] gives the step the adapter shows at a position. */
    fun configure(stepAt: (Int) -> SelfGuidedStep) {
        this.stepAt = stepAt
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            getPageHeight(pager.currentItem)?.let { setPagerHeight(it) }
        }
    }

    override fun onPageSelected(position: Int) {
        getPageHeight(position)?.let { setPagerHeight(it) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val current = getPageHeight(position) ?: return
        val next = if (positionOffset > 0) getPageHeight(position + 1) else null
        setPagerHeight(next?.let { ((1 - positionOffset) * current + positionOffset * it).toInt() } ?: current)
    }

    private fun setPagerHeight(newHeight: Int) {
        val params = pager.layoutParams ?: return
        if (params.height != newHeight) {
            params.height = newHeight
            pager.layoutParams = params
        }
    }

    /** Pages carry their position as tag; a page not laid out yet gives null. */
    private fun getPageHeight(position: Int): Int? {
        val step = stepAt?.invoke(position) ?: return null
        return stepHeights[step] ?: pager.findViewWithTag<View>(position)?.run {
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            measuredHeight.also { stepHeights[step] = it }
        }
    }
}
