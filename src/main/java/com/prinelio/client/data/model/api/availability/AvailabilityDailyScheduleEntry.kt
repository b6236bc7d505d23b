/*
 * Carries open and close values as unparsed strings for Jackson to fill from JSON.
 */
package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailabilityDailyScheduleEntry(
        val open: String,
        val close: String
)
