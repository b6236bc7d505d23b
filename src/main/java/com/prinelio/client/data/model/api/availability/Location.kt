/*
 * Represents one place returned by the availability API and turns its weekly opening hours into a
 * localized status line. Jackson builds it from JSON, ignoring unknown fields and leaving out
 * nulls on write. The fields marked JsonIgnore are never read from JSON; they start empty in init
 * and are set by other code. getOpenTime picks the status from the schedule type. For defined
 * schedules it checks today's periods, then yesterday's last period, then the days ahead, using
 * getIndexFromToday for every day lookup. isLocationOpen is built on top of that text.
 */
package com.prinelio.client.data.model.api.availability

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType
import com.jhu.findmyway2.R
import analytics.DateUtils.AvailabilityTimeFormatter
import analytics.DateUtils.AvailabilityTimeFormatter.formatHourMin
import analytics.DateUtils.AvailabilityTimeFormatter.isBeforeHourMin
import analytics.DateUtils.AvailabilityTimeFormatter.isBetweenHourMin
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * waitTime defaults to -1 when JSON omits it, and both list fields default to fresh empty lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Location(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val distance: Double,
    val type: LocationTypeEnum,
    val description: String?,
    val name: String,
    val city: String?,
    val state: String?,
    val zip: String?,
    val street1: String?,
    val street2: String?,
    val phone: String?,
    val fax: String?,
    var waitTime: Int = -1,
    var providers: List<Provider>?,
    var navigation: CareProviderNavigation?,
    val hours: AvailabilityWeeklySchedule?,
    var daysWithAvailability: MutableList<Int> = ArrayList(),
    var sortedAppointmentList : MutableList<LocationAppointment> = ArrayList()
) {

    /**
     * Not JSON properties, so they can't be set by deserialization.
     */
    @JsonIgnore
    var soonestProvider : Provider?
    @JsonIgnore
    var appointmentMap : HashMap<Date, LocationAppointment>
    @JsonIgnore
    var soonestAvailability: Date

    /**
     * soonestAvailability starts as the time the object was built, not a real slot.
     */
    init {
        soonestProvider = null
        appointmentMap = HashMap()
        soonestAvailability = Date()
    }
    fun getOpenTime(context: Context) : String {
        // A null hours makes every branch return the empty string.
        if ((hours?.type ?: return "") == WeeklyScheduleType.ALWAYS_OPEN) {
            return context.resources.getString(R.string.always_open)
        }
        if ((hours?.type ?: return "") == WeeklyScheduleType.ALWAYS_CLOSED) {
            return context.resources.getString(R.string.closed)
        }
        if ((hours?.type ?: return "") == WeeklyScheduleType.DAYLIGHT) {
            return context.resources.getString(R.string.open_during_daylight)
        }
        if ((hours?.type ?: return "") == WeeklyScheduleType.DEFINED) {
            // A defined schedule without a days table also yields the empty string.
            hours?.days ?: return ""

            val currentDate = Date()

            hours?.days?.get(getIndexFromToday(0))?.let { todaySchedule ->
                if (todaySchedule.isNotEmpty()) {
                    // Now is earlier than today's first opening, so yesterday's last period may
                    // still be running.
                    if (currentDate.isBeforeHourMin(todaySchedule[0].open)) {
                        // not open yet, but yesterday might be open until after midnight
                        hours?.days?.get(getIndexFromToday(-1))?.let { yesterdaySchedule->
                            if (yesterdaySchedule.isEmpty()) return String.format(context.resources.getString(R.string.closed_until), todaySchedule[0].open.formatHourMin())

                            val lastClose = yesterdaySchedule.last()
                            // The -1 here matches the other yesterday check below, while today's
                            // periods use 0.
                            return if (currentDate.isBetweenHourMin(lastClose.open, lastClose.close, -1))
                                String.format(context.resources.getString(R.string.open_until), lastClose.close.formatHourMin())
                            else
                                String.format(context.resources.getString(R.string.closed_until), todaySchedule[0].open.formatHourMin())
                        }

                    }

                    // Scans today's periods in stored order. The first one still ahead returns
                    // "closed until", and the first one covering now returns "open until".
                    for (it in todaySchedule) {
                        if (currentDate.isBeforeHourMin(it.open)) {
                            // first time today is in the future
                            return String.format(context.resources.getString(R.string.closed_until), it.open.formatHourMin())
                        }
                        if (currentDate.isBetweenHourMin(it.open, it.close, 0)) {
                            // currently open
                            return String.format(context.resources.getString(R.string.open_until), it.close.formatHourMin())
                        }
                    }
                }
            }
            // yesterday's last period may still be running past midnight
            hours?.days?.get(getIndexFromToday(-1))?.let {
                // Reached when today has no periods, all of today's periods are over, or
                // yesterday's entry is null.
                if (it.isNotEmpty()) {
                    val lastClose = it.last()
                    if (currentDate.isBetweenHourMin(lastClose.open, lastClose.close, -1)) {
                        return String.format(context.resources.getString(R.string.open_until), lastClose.close.formatHourMin())
                    }
                }
            }
            // closed today; look for the next day with opening hours
            for (it in 1..7) {
                // The loop variable `it` is the day offset passed to formatTime. Offset 7 wraps to
                // today's index.
                hours?.days?.get(getIndexFromToday(it))?.let {nextDay->
                    if (nextDay.isNotEmpty()) {
                        val firstOpen = nextDay[0]
                        val myFormat = context.resources.getString(R.string.closed_until)
                        val formattedTime = AvailabilityTimeFormatter.formatTime(firstOpen.open, it)
                        return String.format(myFormat, formattedTime)
                    }
                }
            }
        }

        // Also the result for an unmatched type, or when no day has any periods.
        return ""
    }


    /**
     * Maps a day offset to an index where 0 is Sunday and 6 is Saturday. For example, Saturday
     * gives DAY_OF_WEEK 7, which becomes 6; with offset +1 that is 7, and 7 minus 7 gives 0, which
     * is Sunday. Only one wrap is applied, so only offsets from -7 to 7 stay in 0..6.
     */
    private fun getIndexFromToday(offset: Int) : Int {
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        dayOfWeek -=1 // calendar uses 1 to 7 for weekdays, we use 0 to 6
        dayOfWeek += offset

        if (dayOfWeek < 0) {
            dayOfWeek += 7
        }
        else if (dayOfWeek > 6) {
            dayOfWeek -= 7
        }
        return dayOfWeek
    }

        /**
         * Tests the localized text for the lowercase substring "open". The result therefore
         * depends on the wording of the string resources in the active locale.
         */
        fun isLocationOpen(context: Context) : Boolean {
            val openTime = getOpenTime(context)
            return openTime.contains("open")
        }
}
