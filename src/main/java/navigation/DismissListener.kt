package navigation

import analytics.AnalyticsManager
import android.content.DialogInterface

/** Closing the "parking saved" dialog reports the modal as closed. */
object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AnalyticsManager.trackClosingEvent("ParkingSavedModal")
    }
}
