/*
 * Mirrors the open and close string pair of AvailabilityDailyScheduleEntry; extra JSON fields are
 * skipped rather than failing.
 */
package com.prinelio.client.data.model.api.availability

import android.annotation.SuppressLint

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressLint("ParcelCreator")
data class DailyScheduleEntry(
        val open: String,
        val close: String
)
