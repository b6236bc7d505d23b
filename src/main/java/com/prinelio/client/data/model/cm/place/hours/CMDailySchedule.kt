/*
 * Pairs one weekday with its list of open/close time entries.
 */
package com.prinelio.client.data.model.cm.place.hours

data class CMDailySchedule(
    val day: Weekday,
    val hours: List<CMDailyScheduleEntry>,
)
