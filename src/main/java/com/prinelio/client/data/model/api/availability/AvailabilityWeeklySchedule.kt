package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType

/**
 * Opening hours of a care location: for DEFINED, seven days from Sunday, each a list of periods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailabilityWeeklySchedule(
    val type: WeeklyScheduleType?,
    val days: List<List<AvailabilityDailyScheduleEntry>>?,
)
