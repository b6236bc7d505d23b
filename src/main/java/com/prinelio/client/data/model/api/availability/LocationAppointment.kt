package com.prinelio.client.data.model.api.availability

import java.util.Date

/**
 * One open slot of a provider at a location; displayDate marks the first slot of a day in a list.
 */
data class LocationAppointment(
    val startTime: Date,
    val providerID: Int,
    var displayDate: Boolean,
    val locationID: Int,
)
