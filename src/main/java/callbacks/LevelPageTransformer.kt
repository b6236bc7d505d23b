package callbacks

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

/**
 * The parking level pager's page transformer: the level cards that peek in beside the current one
 * are drawn a little smaller, and grow to full size as they scroll into the middle.
 */
class LevelPageTransformer(private val minScale: Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = 1f - (1f - minScale) * min(abs(position), 1f)
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        /** The transformer the level pager uses. */
        @JvmField
        val DEFAULT = LevelPageTransformer(0.9f)
    }
}
