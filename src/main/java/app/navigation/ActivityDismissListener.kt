/*
 * Cancels the activity's location job when the dialog it listens to is dismissed.
 */
package app.navigation

import android.content.DialogInterface
import com.prinelio.client.ui.base.BaseActivity

class ActivityDismissListener(
    val activity: BaseActivity,
    val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // Both kinds make the same call, and a null locationJob is skipped by the safe call.
        when (kind) {
            0 -> {
                activity.locationJob?.cancel(null)
            }

            else -> {
                activity.locationJob?.cancel(null)
            }
        }
    }
}
