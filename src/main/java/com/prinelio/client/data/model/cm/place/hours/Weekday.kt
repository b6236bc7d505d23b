/*
 * Reads lowercase JSON day names as weekdays; for example Calendar's Wednesday, DAY_OF_WEEK 4,
 * gives index 2, which is WEDNESDAY.ordinal.
 */
package com.prinelio.client.data.model.cm.place.hours

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Monday first: index = Calendar.DAY_OF_WEEK - 2, Sunday last.
 */
enum class Weekday {
    @JsonProperty("monday") MONDAY,
    @JsonProperty("tuesday") TUESDAY,
    @JsonProperty("wednesday") WEDNESDAY,
    @JsonProperty("thursday") THURSDAY,
    @JsonProperty("friday") FRIDAY,
    @JsonProperty("saturday") SATURDAY,
    @JsonProperty("sunday") SUNDAY,
}
