/*
 * Maps a JSON publish record to typed fields, skipping unknown properties; the urgent and minimum
 * versions may be null.
 */
package com.prinelio.client.data.model.api.discovery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PublishedData(
    val clientType: String,
    val dataSpecVersion: Int,
    val manifestUrl: String,
    val publishVersion: Int,
    val lastUrgentPublishVersion: Int?,
    val minPublishVersion: Int?,
)
