/*
 * Updates the fragment's panel peek on each global layout pass, but only when the fragment allows
 * it.
 */
package app.mivitor

import android.view.ViewTreeObserver

class KeyboardVisibilityListener(private val fragment: MiviTorFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.canUpdatePanel()) {
            fragment.updatePanelPeek()
        }
    }
}
