package pe

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Calls [block] with the status bar height, the navigation bar height and the keyboard (IME)
 * height each time window insets reach this view, and asks for them once now.
 */
fun View.doOnWindowInsets(block: (top: Int, bottom: Int, ime: Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * Pads this view by the system bars: the status bar at the top when [top], the navigation bar at
 * the bottom when [bottom]. The padding follows later inset changes.
 */
fun View.applyWindowInsetsPadding(top: Boolean = false, bottom: Boolean = false) {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = if (top) initialTop + bars.top else initialTop,
            bottom = if (bottom) initialBottom + bars.bottom else initialBottom
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * The height of the activity's window below the status bar, or null before the window has been
 * laid out.
 */
fun statusBarHeight(activity: Activity): Int? {
    val decor = activity.window?.decorView ?: return null
    if (decor.height == 0) return null
    val statusBar = ViewCompat.getRootWindowInsets(decor)
        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    return decor.height - statusBar
}

/**
 * Lets [list] scroll under the navigation bar: its bottom padding follows the bar's height and
 * its content is not clipped to the padding.
 */
fun View.setUpScrollingView(list: androidx.recyclerview.widget.RecyclerView) {
    list.clipToPadding = false
    val initialBottom = list.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(list) { view, insets ->
        view.updatePadding(bottom = initialBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
    ViewCompat.requestApplyInsets(list)
}
