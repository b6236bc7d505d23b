/*
 * Delivers a navigation step's index, duration, remaining and total values to the fragment's
 * navigation listener, if one is set.
 */
package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

internal class NavStepRunnable(
    private val fragment: IndoorMapWindowFragment,
    private val stepIndex: Int,
    private val duration: Long,
    private val remaining: Long,
    private val total: Long
) : Runnable {
    override fun run() {
        fragment.navigationListener?.onNavStepUpdate(stepIndex, duration, remaining, total)
    }
}
