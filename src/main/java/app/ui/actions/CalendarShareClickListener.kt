/*
 * Adds an appointment to the device calendar. A click records the action, builds a share link, and
 * passes the link callback's value as the event description in a calendar insert intent.
 */
package app.ui.actions

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import com.prinelio.client.ui.appointment.AppointmentActivity
import app.places2.generateShareLink
import app.places2.schemeUriBuilder

class CalendarShareClickListener(
        private val activity: AppointmentActivity,
        private val startMillis: Long,
        private val endMillis: Long,
        private val title: String?,
        private val location: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Recorded before the null check, so the tap is counted even when no calendar entry opens.
        activity.trackAction("calendar")
        // With no branchObject nothing else happens. The intent starts inside the link callback,
        // so it waits for the description, and a null title or location is passed as it is.
        activity.branchObject?.let { branchObject ->
            branchObject.generateShareLink(
                    activity, "place-share", schemeUriBuilder
            ) { description ->
                activity.startActivity(Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                        .putExtra(CalendarContract.Events.DESCRIPTION, description))
            }
        }
    }

}
