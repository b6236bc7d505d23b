package com.prinelio.client.data.model.local.search

import com.google.android.gms.maps.model.LatLng

/** Where a list of search results came from ("search", "location", "cluster"), for analytics. */
data class SearchListSource(
    val source: String,
    val markerLatLng: LatLng? = null,
    val markerId: String? = null
)
