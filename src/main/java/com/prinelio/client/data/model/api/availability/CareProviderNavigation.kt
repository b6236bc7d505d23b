package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Where to navigate for a care location: a place, else its site, else a position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CareProviderNavigation(
    val siteId: Int?,
    val placeId: Int?,
    val position: CareProviderNavigationPosition?,
)
