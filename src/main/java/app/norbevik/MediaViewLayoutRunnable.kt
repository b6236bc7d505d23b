/*
 * When run, registers an insets callback on layout that pads its bottom by the inset, sets the
 * sheet's half-expanded height and then readjusts map padding.
 */
package app.norbevik

import android.widget.LinearLayout
import androidx.core.view.updatePadding
import databinding.FragmentIndoorNavBinding as NorbeVikBinding
import layout.LayoutUtils

class MediaViewLayoutRunnable(
    private val binding: NorbeVikBinding,
    private val layout: LinearLayout,
    private val fragment: NorbeVikFragment
) : Runnable {
    override fun run() {
        // The height is read once per run, not per insets change.
        val bottomHeight = binding.bottomContainer.height
        LayoutUtils.doOnApplyWindowInsets(layout) { _: Int, b: Int, _: Int ->
            layout.updatePadding(bottom = b)
            // For example, a 300 px container with a 48 px inset gives 348.
            fragment.bottomSheetBehavior.setHalfExpandedHeight(bottomHeight + b)
            fragment.adjustMapPadding()
        }
    }
}
