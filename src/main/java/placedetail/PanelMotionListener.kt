/*
 * Keeps the place panel in step with its MotionLayout transition. When a transition starts, the
 * scroll view animates back to the top. On each progress change and on completion, c sets the
 * content's top padding and whether the bottom sheet can be dragged.
 */
package placedetail

import android.os.Build
import androidx.constraintlayout.motion.widget.MotionLayout
import com.prinelio.client.ui.places.detail.PlacePanelFragment

class PanelMotionListener(private val fragment: PlacePanelFragment) : MotionLayout.TransitionListener {
    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        val nestedScrollView = fragment.binding.placePanelScrollView
        // Scrolling by minus the current offsets over 300 ms ends at 0,0. A view already at the
        // vertical top is left alone.
        if (nestedScrollView.getScrollY() != 0) {
            nestedScrollView.smoothScrollBy(
                0 - nestedScrollView.getScrollX(),
                0 - nestedScrollView.getScrollY(), 300
            )
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) = c(motionLayout, progress)

    fun c(motionLayout: MotionLayout, progress: Float) {
        val binding = fragment.binding
        val topInset = fragment.contentTopInset
        // An expanded panel gets padding in proportion to progress, e.g. an inset of 80 at 0.5
        // gives 40; otherwise the padding is 0. An inset of zero or less leaves the padding as it
        // is.
        if (topInset > 0) {
            var topPadding: Int
            topPadding = if (fragment.expandedState == true) {
                (progress * topInset).toInt()
            } else {
                0
            }
            binding.placePanelContentContainer.setPadding(
                binding.placePanelContentContainer.getPaddingLeft(),
                topPadding,
                binding.placePanelContentContainer.getPaddingRight(),
                binding.placePanelContentContainer.getPaddingBottom()
            )
        }
        // Collapsed means the layout's progress is exactly 0. Below API 26 this also snaps the
        // scroll view to the top. The sheet stays draggable unless expandedState is true and the
        // panel has moved off 0.
        val isCollapsed = binding.motionLayout.getProgress() == 0.0f
        if (isCollapsed && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.placePanelScrollView.scrollTo(0, 0)
        }
        fragment.bottomSheetBehavior?.isDraggable =
            isCollapsed || fragment.expandedState != true
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentState: Int) {
        c(motionLayout, motionLayout.getProgress())
    }
}
