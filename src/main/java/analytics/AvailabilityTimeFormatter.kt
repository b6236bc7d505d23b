package analytics

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Opening-hours times ("HH:mm") against the current date.
 */
object AvailabilityTimeFormatter {

    /** The given time of day on the day dayOffset days from date. */
    private fun at(date: Date, time: String, dayOffset: Int): Date {
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        return Calendar.getInstance().apply {
            this.time = date
            add(Calendar.DAY_OF_YEAR, dayOffset)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /** Whether date comes before that time on its own day. */
    fun isBeforeTime(date: Date, time: String): Boolean = date.before(at(date, time, 0))

    /**
     * Whether date lies in the period opening at open on the day dayOffset days from date; a
     * close not after open ends on the next day.
     */
    fun isWithin(date: Date, open: String, close: String, dayOffset: Int): Boolean {
        val start = at(date, open, dayOffset)
        var end = at(date, close, dayOffset)
        if (!end.after(start)) end = at(date, close, dayOffset + 1)
        return !date.before(start) && date.before(end)
    }

    /** The time in the device's short form, e.g. "8:00 AM". */
    fun formatTime(time: String): String =
        DateFormat.getTimeInstance(DateFormat.SHORT).format(at(Date(), time, 0))

    /** The time on a later day, with that day's name, e.g. "Tue 8:00 AM". */
    fun formatTime(time: String, dayOffset: Int): String {
        val date = at(Date(), time, dayOffset)
        return SimpleDateFormat("EEE", Locale.getDefault()).format(date) + " " +
            DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
    }
}
