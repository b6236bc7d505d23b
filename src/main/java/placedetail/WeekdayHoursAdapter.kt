/*
 * Lists a place's opening hours, one row per entry of the list passed in at construction. Rows
 * with an exceptionName are bold and core_green; the others use the default face and dark_grey.
 */
package placedetail

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.local.place.WeekdayHoursText
import com.jhu.findmyway2.R
import viewbinding.WeekdayHoursBinding

/**
 * Nothing replaces openHours, so showing different hours needs a new adapter.
 */
class WeekdayHoursAdapter(private val openHours: List<WeekdayHoursText>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class HoursViewHolder(val binding: WeekdayHoursBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder only creates HoursViewHolder, so this cast holds.
         */
        holder as HoursViewHolder
        val hours = openHours[position]
        holder.binding.weekdayLabel.text = hours.label
        holder.binding.hoursText.text = hours.fullHoursText
        /**
         * Both branches set typeface and colour, so a recycled row never keeps the other branch's
         * styling.
         */
        if (hours.exceptionName == null) {
            holder.binding.hoursText.typeface = Typeface.DEFAULT
            AppEntryPoints.colorManager(holder.binding.root.context)
                .tintTextView(holder.binding.hoursText, R.color.dark_grey)
        } else {
            holder.binding.hoursText.typeface = Typeface.DEFAULT_BOLD
            AppEntryPoints.colorManager(holder.binding.root.context)
                .tintTextView(holder.binding.hoursText, R.color.core_green)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HoursViewHolder(
            WeekdayHoursBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return openHours.size
    }
}
