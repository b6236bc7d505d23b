/*
 * One server environment the app can target: a label plus the base URL of each backend service.
 * The banner, availability and wait time feed URLs are nullable, so an environment may leave those
 * services out; the other URLs are required.
 */
package com.prinelio.client.data.model.cm.environment

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMEnvironment(
    val label: String,
    @JsonProperty("data_url") val dataUrl: String,
    @JsonProperty("search_url") val searchUrl: String,
    @JsonProperty("version_url") val versionUrl: String,
    @JsonProperty("network_url") val networkUrl: String,
    @JsonProperty("banner_url") val bannerUrl: String?,
    @JsonProperty("availability_url") val availabilityUrl: String?,
    @JsonProperty("navis_url") val navisUrl: String,
    @JsonProperty("waittime_feed_url") val waitTimeFeedUrl: String?,
)
