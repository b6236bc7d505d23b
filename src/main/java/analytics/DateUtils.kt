package analytics

import android.content.Context
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date and time helpers. Times of day ("hour-min") are "HH:mm" strings, dates for the APIs are
 * "yyyy-MM-dd", and date-times are ISO 8601 ("yyyy-MM-dd'T'HH:mm:ss", with or without an offset,
 * or a date alone).
 */
class DateUtils {

    companion object AvailabilityTimeFormatter {

        /** A weekday with a time, e.g. "Tue 9:00 AM". */
        val dayHourFormat: SimpleDateFormat
            get() = SimpleDateFormat("EEE h:mm a", Locale.getDefault())

        private val timeFormat get() = SimpleDateFormat("h:mm a", Locale.getDefault())

        private val dayFormat get() = SimpleDateFormat("EEE, MMM d", Locale.getDefault())

        private val apiDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        private val parsers
            get() = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
                .map { SimpleDateFormat(it, Locale.US) }

        /** Null when the text matches none of the date-time forms. */
        fun parseDate(text: String): Date? =
            parsers.firstNotNullOfOrNull { it.parse(text, ParsePosition(0)) }

        fun formatDate(date: Date): String = apiDateFormat.format(date)

        fun formatDate(calendar: Calendar): String = formatDate(calendar.time)

        fun currentDate(): String = formatDate(Date())

        fun currentTime(): String = SimpleDateFormat("HH:mm", Locale.US).format(Date())

        fun formatDay(date: Date): String = dayFormat.format(date)

        fun Calendar.formatDay(): String = formatDay(time)

        fun formatTime(date: Date): String = timeFormat.format(date)

        /** The hour-min on the day [dayOffset] days from today, e.g. "Tue 9:00 AM". */
        fun formatTime(hourMin: String, dayOffset: Int): String {
            val day = Calendar.getInstance()
            day.add(Calendar.DATE, dayOffset)
            day.setHourMin(hourMin)
            return dayHourFormat.format(day.time)
        }

        /** An hour-min alone, e.g. "13:30" gives "1:30 PM". */
        fun formatTime(hourMin: String): String = hourMin.formatHourMin()

        /** "13:30" gives "1:30 PM". */
        fun String.formatHourMin(): String {
            val calendar = Calendar.getInstance()
            calendar.setHourMin(this)
            return formatTime(calendar.time)
        }

        /** Sets the hour and minute of "HH:mm", seconds and milliseconds to 0. */
        fun Calendar.setHourMin(hourMin: String) {
            val (hour, minute) = hourMin.trim().split(":").map { it.toInt() }
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /** True when this time is before [hourMin] on the same day. */
        fun Date.isBeforeHourMin(hourMin: String): Boolean {
            val calendar = Calendar.getInstance()
            calendar.time = this
            calendar.setHourMin(hourMin)
            return before(calendar.time)
        }

        /**
         * True when this time lies in the range that opens at [open] on the day [dayOffset] days
         * from this one and closes at [close]; a close at or before the open is on the next day.
         */
        fun Date.isBetweenHourMin(open: String, close: String, dayOffset: Int): Boolean {
            val start = Calendar.getInstance()
            start.time = this
            start.add(Calendar.DATE, dayOffset)
            start.setHourMin(open)
            val end = start.clone() as Calendar
            end.setHourMin(close)
            if (!end.after(start)) end.add(Calendar.DATE, 1)
            return !before(start.time) && before(end.time)
        }

        fun Long.isOnOrBeforeDay(calendar: Calendar): Boolean = startOfDay(this) <= startOfDay(calendar.timeInMillis)

        fun Long.isOnOrAfterDay(calendar: Calendar): Boolean = startOfDay(this) >= startOfDay(calendar.timeInMillis)

        private fun startOfDay(millis: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        fun isSameDay(first: Calendar, second: Calendar): Boolean =
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

        /** True once at least [minutes] minutes have passed since [timestamp] (epoch ms). */
        fun hasElapsedMinutes(timestamp: Long, minutes: Long): Boolean =
            System.currentTimeMillis() - timestamp >= minutes * 60_000L

        /** How long ago [millis] was, e.g. "5 min. ago, 10:30 AM". */
        fun formatElapsedTime(context: Context, millis: Long): CharSequence =
            android.text.format.DateUtils.getRelativeDateTimeString(
                context, millis, android.text.format.DateUtils.MINUTE_IN_MILLIS,
                android.text.format.DateUtils.WEEK_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE
            )
    }
}
