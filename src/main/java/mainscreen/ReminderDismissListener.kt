/*
 * Sends an analytics closing event when the location reminder dialog goes away, reporting the
 * enable flag and, only when non-null, the askAgain choice set by the button listeners.
 */
package mainscreen

import analytics.AnalyticsManager
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ReminderDismissListener(private val enableRef: Ref.BooleanRef,
        private val askAgainRef: Ref.ObjectRef<Boolean?>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val meta = mutableMapOf<String, Any?>("enable" to enableRef.element)
        askAgainRef.element?.let { meta["askAgain"] = it }
        AnalyticsManager.tracker.trackClosingEvent("LocationReminderModal", meta)
    }
}
