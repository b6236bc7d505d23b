/*
 * Runs one of three deferred actions chosen by type. Type 0 tells a strict-mode policy's listener
 * about a violation, and type 1 feeds a value supplier into a pending result. Any other type
 * forwards a navigation step to an indoor map fragment's navigation listener.
 */
package app.fragment.strictmode

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.prinelio.map.GZMNavStepInfo
import results.PendingResult
import supply.ValueSupplier

class DispatchRunnable(
    val first: Any,
    val second: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                first as StrictModeConfig.Policy
                second as FragmentViolation

                first.listener.onViolation()
                return
            }

            1 -> {
                first as PendingResult
                second as ValueSupplier

                // Queue the supplier until the result set exists, otherwise add its value directly
                synchronized(first) {
                    // Locking the PendingResult keeps the null check and the add together, as seen
                    // by any other code synchronized on the same object.
                    val results = first.results

                    if (results == null) {
                        first.waiting.add(second)
                    } else {
                        results.add(second.get())
                    }
                }
                return
            }

        }
        first as IndoorMapWindowFragment
        second as GZMNavStepInfo

        first.navigationListener?.onNavNextStep(second)

    }
}
