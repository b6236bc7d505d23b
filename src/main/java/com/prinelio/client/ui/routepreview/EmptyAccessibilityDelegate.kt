package com.prinelio.client.ui.routepreview

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * No-op accessibility delegate used for the route preview map.
 */
class EmptyAccessibilityDelegate :
    View.AccessibilityDelegate() {
    /**
     * Skipping super leaves the node info without the host's default accessibility properties.
     */
    override fun onInitializeAccessibilityNodeInfo(
        host: View?,
        info: AccessibilityNodeInfo?
    ) {
        // Skips the default node info population.
    }
}
