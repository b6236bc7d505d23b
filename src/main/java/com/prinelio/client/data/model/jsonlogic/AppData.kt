package com.prinelio.client.data.model.jsonlogic

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class for storing the different data points used in logic in the app.
 *
 * @property appVersion App version data.
 * @property location Location data.
 * @property amwell Amwell data.
 * @property mychart MyChart data.
 * @property os The OS for this device.
 */
data class AppData(
        @JsonProperty("app_version") val appVersion: AppVersionData,
        val location: LocationData,
        val amwell: LoggedInData,
        val mychart: LoggedInData,
        val os: String = "Android"
)
