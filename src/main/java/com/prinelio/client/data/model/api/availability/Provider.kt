package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * A provider at a care location, with the open appointment slots the availability API lists
 * (each slot a map holding "startDateTime").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Provider(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val suffix: String?,
    val imageUrl: String?,
    val specialty: String?,
    @JsonProperty("isAcceptingNewPatients") val isAcceptingNewPatients: Boolean?,
    val review: ProviderReview?,
    val insuranceAccepted: List<Insurance>?,
    var availability: List<Map<String, Any?>>?,
    val bookingUrl: String = "",
) {
    /** The parsed start times of the slots. */
    @JsonIgnore
    var availabilityTimes: MutableList<Date> = ArrayList()

    /** The slots shown for the selected day. */
    @JsonIgnore
    var filteredAvailability: List<LocationAppointment> = ArrayList()

    @get:JsonIgnore
    val soonestAvailabilityDate: Date?
        get() = availabilityTimes.minOrNull()
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProviderReview(
    val averageRating: Double?,
    val reviewCount: Int?,
)
