/*
 * Shows the progress overlay. It reads the fragment's binding, so call it only after onCreateView.
 */
package app.quickstart

import androidx.core.view.isVisible

class ShowProgressOverlayAction(private val fragment: QuickStartFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.progressOverlay.isVisible = true
    }
}
