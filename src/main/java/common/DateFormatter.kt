package common

import analytics.DateUtils

/** Times of day for display. */
object DateFormatter {
    /** An "HH:mm" time of day as shown to the user, e.g. "13:30" gives "1:30 PM". */
    fun formatTime(hourMin: String): String = with(DateUtils.AvailabilityTimeFormatter) { hourMin.formatHourMin() }
}
