/*
 * Shows one cell per entry in calendarDates with the day of month and a US short weekday name. The
 * cell at selectedPosition is drawn bold with white day text, and the other cells are coloured by
 * whether their day-of-year is listed in populatedDates. Taps and the previous/next helpers only
 * report a position through dayClickedListener. The highlight moves only when selectedPosition is
 * assigned, and its setter redraws the affected cells.
 */
package app.availability2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.BuildingFloorSelector
import com.jhu.findmyway2.R
import logging.Logger
import androidx.viewbinding.ViewBindings as ViewLookup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** RecyclerView adapter for the appointment calendar day picker. */
class CalendarDayAdapter(
    val calendarDates: List<Calendar>,
    val populatedDates: List<Int>,
    val dayClickedListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Redraws the new and the old position so only one cell keeps the highlight. For example,
     * going from 2 to 5 rebinds items 5 and 2. No range check is made on the value.
     */
    var selectedPosition = 0
        set(position) {
            val oldPosition = field
            field = position
            notifyItemChanged(position)
            notifyItemChanged(oldPosition)
        }

    override fun getItemCount(): Int = calendarDates.size

    /** Goes to the day before the selected one, as a tap on it would; nothing before the first. */
    fun selectPrevious() {
        if (selectedPosition > 0) dayClickedListener(selectedPosition - 1)
    }

    /** Goes to the day after the selected one, as a tap on it would; nothing after the last. */
    fun selectNext() {
        // With an empty list, itemCount - 1 is -1, so the listener is not called.
        if (selectedPosition < itemCount - 1) dayClickedListener(selectedPosition + 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DayViewHolder
        if (position == selectedPosition) {
            h.dayOfMonthText.setTextColor(ContextCompat.getColor(h.itemView.context, R.color.white))
            h.dayOfWeekText.setTextColor(
                ContextCompat.getColor(h.itemView.context, R.color.availability_secondary_text)
            )
            h.dayOfMonthText.setTypeface(Typeface.DEFAULT_BOLD)
            h.dayOfWeekText.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            // Only the day-of-year is compared, not the year. For example, 1 January of any year
            // matches an entry of 1. Listed days get the secondary text colour, and unlisted days
            // get the accent colour.
            if (!populatedDates.contains(calendarDates[position].get(Calendar.DAY_OF_YEAR))) {
                h.dayOfMonthText.setTextColor(
                    ContextCompat.getColor(h.itemView.context, R.color.availability_primary_accent_color)
                )
                h.dayOfWeekText.setTextColor(
                    ContextCompat.getColor(h.itemView.context, R.color.availability_primary_accent_color)
                )
            } else {
                h.dayOfMonthText.setTextColor(
                    ContextCompat.getColor(h.itemView.context, R.color.availability_secondary_text)
                )
                h.dayOfWeekText.setTextColor(
                    ContextCompat.getColor(h.itemView.context, R.color.availability_secondary_text)
                )
            }
            // The non-selected branch resets the typeface because a recycled holder may still
            // carry bold text from an earlier selected bind.
            h.dayOfMonthText.setTypeface(Typeface.DEFAULT)
            h.dayOfWeekText.setTypeface(Typeface.DEFAULT)
        }

        val cal = calendarDates[position]
        h.dayOfMonthText.text = cal[Calendar.DAY_OF_MONTH].toString()
        // A new formatter is built on every bind. Locale.US keeps the weekday abbreviation, such
        // as "Mon", in English whatever the device locale is. If formatting fails, the error is
        // logged and the weekday is left blank.
        val format: DateFormat = SimpleDateFormat("EEE", Locale.US)
        h.dayOfWeekText.text = try {
            format.format(cal.time)
        } catch (e: Exception) { Logger.error(e); "" }
        // A fresh listener is set on each bind so it captures this position. Kind 0 makes
        // DayClickHandler pass the position to dayClickedListener.
        holder.itemView.setOnClickListener(DayClickHandler(this, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_appt_calendar_day_item, parent, false)
        // missingId records which lookup failed, first dayOfMonthText and then dayOfWeekText, so
        // the exception names the absent view.
        var missingId = R.id.dayOfMonthText
        val dayOfMonthText = ViewLookup.findChildViewById(view, R.id.dayOfMonthText) as TextView?
        if (dayOfMonthText != null) {
            missingId = R.id.dayOfWeekText
            val dayOfWeekText = ViewLookup.findChildViewById(view, R.id.dayOfWeekText) as TextView?
            if (dayOfWeekText != null) {
                // The layout's root must be a LinearLayout, or this cast throws.
                val binding = BuildingFloorSelector(view as LinearLayout, dayOfMonthText, dayOfWeekText)
                return DayViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class DayViewHolder(binding: BuildingFloorSelector) :
        RecyclerView.ViewHolder(binding.root as LinearLayout) {
        val dayOfMonthText: TextView = binding.dayOfMonthText
        val dayOfWeekText: TextView = binding.dayOfWeekText
    }
}
