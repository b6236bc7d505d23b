package app.sheet

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior

/**
 * Extension method that sets up the Bottom Sheet. This includes setting up the callbacks for the behavior of the Bottom Sheet
 * @param stateListener callback for when [AnchorSheetBehavior.state] is changed
 * @param slideListener callback for when bottomSheet is moved
 */
fun ViewSearchResultsPanelBinding.bindBottomSheet(
    stateListener: ((state: Int) -> Unit)?,
    slideListener: ((slideOffset: Float) -> Unit)?
) {
    // root must sit in a CoordinatorLayout whose behavior is an
    // AnchorSheetBehavior; otherwise this throws IllegalArgumentException.
    with(root) {
        val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behavior = layoutParams.behavior as? AnchorSheetBehavior<ConstraintLayout>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

        // Relayout the sheet if it is already half expanded so the new ratio takes effect
        behavior.halfExpandedRatio = 0.5f
        if (behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.viewRef?.get()?.requestLayout()
        }

        behavior.isFitToContents = false

        // Replaces any callback already on behavior; either listener may be null and is then
        // skipped.
        behavior.callback = object : AnchorSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                stateListener?.invoke(newState)

                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    resultsList.scrollToPosition(0)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                slideListener?.invoke(slideOffset)
            }
        }

        // Move the sheet to expanded once the list is scrolled, and only let the sheet be dragged
        // while the list is not scrolled
        resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollY = recyclerView.computeVerticalScrollOffset()
                if (scrollY > 0) {
                    if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                // Dragging is re-evaluated on every scroll event, not only when scrollY crosses
                // zero.
                behavior.isDraggable = scrollY <= 0
            }
        })

        // A tap anywhere on the sheet puts it back half expanded.
        setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        // Runs last, so the callback and scroll listener are already in place when the state
        // changes.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }
}
