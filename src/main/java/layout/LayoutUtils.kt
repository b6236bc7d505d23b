package layout

import android.app.Activity
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import kotlin.math.max

/** Window insets for edge-to-edge screens: system bar heights to callbacks, and padding by them. */
object LayoutUtils {

    /**
     * Calls [block] with the status bar height, the navigation bar height at the bottom and its
     * width at a side (landscape), when the insets are dispatched to [view] and on each change.
     * This is the view's one insets listener.
     */
    fun doOnApplyWindowInsets(view: View, block: (top: Int, bottom: Int, side: Int) -> Unit) {
        setInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            block(bars.top, bars.bottom, max(bars.left, bars.right))
            insets
        }
    }

    /**
     * Pads [view] by the status bar at the top when [top] and by the navigation bar at the bottom
     * when [bottom], over the padding it has now, plus the dimension [vertical] at top and bottom.
     */
    fun applyPadding(view: View, top: Boolean = false, bottom: Boolean = true, @DimenRes vertical: Int? = null) {
        val extra = vertical?.let { view.resources.getDimensionPixelSize(it) } ?: 0
        setInsetsListener(view, InsetsPaddingListener(top, view, extra, bottom))
    }

    /** The height of the activity's window below the status bar, or null before the window is laid out. */
    fun contentHeight(activity: Activity): Int? {
        val decor = activity.window?.decorView ?: return null
        if (decor.height == 0) return null
        val statusBar = ViewCompat.getRootWindowInsets(decor)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        return decor.height - statusBar
    }

    /** Sets [listener] as the view's insets listener and asks for the insets (once attached). */
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
        view.doOnAttach { ViewCompat.requestApplyInsets(it) }
    }
}

/**
 * Pads [view] by the system bars: the top one when [top], the bottom one when [bottom]. Each pass
 * starts from the padding the view had when this was made (plus [extra] at top and bottom), so
 * passes do not add up.
 */
class InsetsPaddingListener(
    private val top: Boolean,
    private val view: View,
    private val extra: Int = 0,
    private val bottom: Boolean = true
) : OnApplyWindowInsetsListener {
    private val paddingTop = view.paddingTop + extra
    private val paddingBottom = view.paddingBottom + extra

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            paddingTop + if (top) bars.top else 0,
            view.paddingRight,
            paddingBottom + if (bottom) bars.bottom else 0
        )
        return insets
    }
}
