package app.tabs

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

/**
 * The bars a full-screen pager screen lays over its content (close button, page counter): all
 * children of the screen's root except the pager itself.
 */
object TabBarUtils {
    /** Shows the bars again (the screen is in front). */
    fun show(root: View) = setBarsVisible(root, true)

    /** Hides the bars, so only the content takes part in the exit transition. */
    fun hide(root: View) = setBarsVisible(root, false)

    private fun setBarsVisible(root: View, visible: Boolean) {
        (root as? ViewGroup)?.children?.filterNot { it is ViewPager2 }?.forEach { it.isVisible = visible }
    }
}
