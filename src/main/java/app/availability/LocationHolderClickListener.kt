/*
 * Handles two click actions picked by type. One opens availability detail for a location through
 * the deep-link handler; the other reports a month change for the calendar day adapter's selected
 * position.
 */
package app.availability

import android.view.View
import app.concurrency.AppEntryPoints
import app.availability2.AppointmentPagerAdapter
import app.availability2.CalendarDayAdapter
import com.prinelio.client.data.model.api.availability.Location

class LocationHolderClickListener(
    val holderRef: Any?,
    val dataRef: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = holderRef as AvailabilityAdapter.BaseLocationViewHolder<*>
                val data = dataRef as Location
                AppEntryPoints.deepLinkHandler(v.context).openAvailabilityDetail(
                    holder.waitLabelView.context, 
                    data
                )
            }
            else -> {
                val holder = holderRef as AppointmentPagerAdapter
                val data = dataRef as CalendarDayAdapter
                // A null listener makes this a no-op; otherwise it receives selectedPosition and
                // the constant 1.
                holder.listener?.onMonthChanged(
                    data.selectedPosition, 
                    1
                )
            }
        }
    }
}
