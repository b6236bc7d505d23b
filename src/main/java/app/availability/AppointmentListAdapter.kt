/*
 * Shows a list of appointments as rows with a start time and an optional day label. Tapping a row
 * hands its appointment to the click callback given to the constructor. The first row gets a start
 * margin, and every other row gets none.
 */
package app.availability

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.jhu.findmyway2.R
import analytics.DateUtils.AvailabilityTimeFormatter

class AppointmentListAdapter(
    var appointments: List<LocationAppointment>,
    val onAppointmentClick: (LocationAppointment) -> Unit
) : RecyclerView.Adapter<AppointmentListAdapter.AppointmentViewHolder>() {
    class AppointmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeText: TextView = itemView.findViewById(R.id.time)
        val dayText: TextView = itemView.findViewById(R.id.day)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppointmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_available_time_item, parent, false)
        return AppointmentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AppointmentViewHolder,
        position: Int
    ) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Holders are recycled, so the margin is set on every bind. If the else branch were
        // removed, a holder that once showed row 0 would keep its margin when reused for a later
        // row.
        if(position == 0) {
            val marginStart = holder.itemView.context.resources
                    .getDimensionPixelSize(R.dimen.provider_list_item_start_margin)
            layoutParams.marginStart = marginStart
        } else {
            layoutParams.marginStart = 0
        }
        val item = appointments[position]
        holder.timeText.text = AvailabilityTimeFormatter.formatTime(item.startTime)
        if (item.displayDate) {
            when {
                DateUtils.isToday(item.startTime.time) -> {
                    holder.dayText.text = holder.dayText.context.getString(R.string.today)
                }
                // This checks for tomorrow by moving the start time back by one day. For example,
                // a start of tomorrow 09:00 minus 24 hours is today 09:00, so isToday is true.
                // This branch is only reached when the first branch did not match.
                DateUtils.isToday(item.startTime.time - DateUtils.DAY_IN_MILLIS) -> {
                    holder.dayText.text = holder.dayText.context.getString(R.string.tomorrow)
                }
                else -> {
                    holder.dayText.text = AvailabilityTimeFormatter.formatDate(item.startTime)
                }
            }
        } else {
            // The text is cleared so a recycled holder does not keep the day label from an earlier
            // appointment.
            holder.dayText.text = ""
        }
        (holder.dayText.parent as View).setOnClickListener {
            onAppointmentClick(item)
        }
    }

    override fun getItemCount(): Int = appointments.size
}
