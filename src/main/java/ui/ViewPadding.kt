package ui

import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the bottom of this view by the navigation bar, plus [dimenLink] when given, so content
 * scrolls clear of the system bar. The padding follows later inset changes.
 */
fun View.applyPadding(@DimenRes dimenLink: Int? = null) {
    val extra = dimenLink?.let { resources.getDimensionPixelSize(it) } ?: 0
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.updatePadding(bottom = initialBottom + bottom + extra)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
