package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads this view by the system bars on the sides asked for: the status bar at the [top], the
 * navigation bar at the [bottom]; asking for neither pads both. The padding follows later inset
 * changes and keeps the view's own padding.
 */
fun View.applyInsets(top: Boolean = false, bottom: Boolean = false) {
    val padTop = top || !bottom
    val padBottom = bottom || !top
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = initialTop + if (padTop) bars.top else 0,
            bottom = initialBottom + if (padBottom) bars.bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Pads this view by the status bar and the navigation bar. */
fun View.applyWindowInsets() = applyInsets(top = true, bottom = true)

/** Pads this view by the status bar only. */
fun View.applyTopInset() = applyInsets(top = true)

/**
 * Calls [block] with the status bar, navigation bar and keyboard heights each time the window
 * insets change.
 */
fun View.addInsetsListener(block: (top: Int, bottom: Int, ime: Int) -> Unit) {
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
