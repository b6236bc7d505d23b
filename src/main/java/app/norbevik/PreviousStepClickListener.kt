package app.norbevik

import android.view.View

/** Click listener for previous step. Subtracts 1 from the current position to get the previous */
class PreviousStepClickListener(
        private val adapter: SelfGuidedStepAdapter,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The adapter attaches this only when position is above 0, so it passes 0 or more.
        adapter.showStep(position - 1)
    }
}
