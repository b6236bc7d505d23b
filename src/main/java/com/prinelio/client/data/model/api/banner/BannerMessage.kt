package com.prinelio.client.data.model.api.banner

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The dashboard banner from the banner feed, in one or more display formats. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerMessage(
    val id: String,
    val formats: List<BannerMessageFormat> = emptyList()
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerMessageFormat(
    val type: BannerMessageType
)
