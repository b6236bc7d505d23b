package qe

import android.content.Context
import app.address.toAddressTriple
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.api.waittime.WaitTimeState
import com.prinelio.client.data.model.db.place.StreetAddress

object AddressFormatter {

    /** The address as display lines: street, suite when there is one, then city, state and code. */
    fun format(address: StreetAddress): String =
        address.toAddressTriple().toList().filterNot { it.isNullOrBlank() }.joinToString("\n")

    /**
     * A place's wait time for a list row: the text, whether the clock icon shows, and the colour
     * resource for the indicator. Over 120 minutes reads "2+ hr wait"; no state reads "--".
     */
    fun formatWaitTime(
        context: Context,
        placeWaitTimeState: WaitTimeState?,
        waitTimeMinutes: Int?
    ): Triple<String, Boolean, Int> {
        val waitLabel = context.getString(R.string.wait_placeholder)
        return when (placeWaitTimeState) {
            WaitTimeState.OK -> {
                val minutes = waitTimeMinutes ?: 0
                val text = if (minutes > 120) {
                    context.getString(R.string.two_hours_plus) + " " + context.getString(R.string.hour_wait, waitLabel)
                } else {
                    "$minutes " + context.getString(R.string.minute_wait, waitLabel)
                }
                Triple(text, true, R.color.wait_time_text)
            }
            WaitTimeState.OPEN -> Triple(context.getString(R.string.open), false, R.color.open_indicator)
            WaitTimeState.CLOSED -> Triple(context.getString(R.string.closed), false, R.color.closed_indicator)
            WaitTimeState.ERROR, null ->
                Triple(context.getString(R.string.dashboard_wait_time_error), false, R.color.wait_time_text)
        }
    }
}
