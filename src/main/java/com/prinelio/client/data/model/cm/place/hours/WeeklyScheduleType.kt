package com.prinelio.client.data.model.cm.place.hours

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How a weekly schedule is given: only DEFINED schedules list hours per day.
 */
enum class WeeklyScheduleType {
    @JsonProperty("none") NONE,
    @JsonProperty("always_open") ALWAYS_OPEN,
    @JsonProperty("always_closed") ALWAYS_CLOSED,
    @JsonProperty("daylight") DAYLIGHT,
    @JsonProperty("defined") DEFINED,
}
