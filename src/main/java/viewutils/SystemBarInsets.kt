package viewutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps this layout clear of the status bar (top padding) and [bottomView] clear of the
 * navigation bar (bottom padding) as the system bar insets change.
 */
fun View.applySystemBarInsets(bottomView: View) {
    val bottomPadding = bottomView.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = bars.top)
        bottomView.updatePadding(bottom = bottomPadding + bars.bottom)
        insets
    }
}
