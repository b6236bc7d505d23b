/*
 * Tints a compound button's mark with the primary color while checked and with its own text color
 * in every other state.
 */
package buttons

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.jhu.findmyway2.R

/**
 * Gives a mode toggle the brand's primary color when checked.
 */
fun applyToggleStyle(button: CompoundButton) {
    // The empty state set matches any state, so it must stay last.
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    // The text color is read once, at call time.
    val colors = intArrayOf(
        ContextCompat.getColor(button.context, R.color.primary),
        button.currentTextColor
    )
    CompoundButtonCompat.setButtonTintList(button, ColorStateList(states, colors))
}
