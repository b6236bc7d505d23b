package app.norbevik

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class MediaAccessibilityDelegate(
    private val fragment: NorbeVikFragment
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View?,
        info: AccessibilityNodeInfo?
    ) {
        // Check if any custom overlay is visible
        val mediaVisible = fragment.binding.mediaView.visibility == View.VISIBLE
        val selfGuidedVisible = fragment.binding.selfGuidedView.root.visibility == View.VISIBLE

        // While either overlay is visible, super is skipped, so the host's node info stays
        // unpopulated.
        if (mediaVisible || selfGuidedVisible) {
            // Leave the node info unset while an overlay is shown.
            return
        }
        super.onInitializeAccessibilityNodeInfo(host, info)
    }
}
