/*
 * Formats an hours range as its opening and closing times joined by " - ", each passed through the
 * availability formatter's formatHourMin.
 */
package app.cache

import analytics.DateUtils
import com.prinelio.client.data.model.db.place.HoursRange

object HoursRangeFormatter : Function1<HoursRange, String> {
    override fun invoke(hoursRange: HoursRange): String {
        val formatter = DateUtils.AvailabilityTimeFormatter
        return with(formatter) { "${hoursRange.open.formatHourMin()} - ${hoursRange.close.formatHourMin()}" }
    }
}
