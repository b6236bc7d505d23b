/*
 * Pairs a Place with a text for its location.
 */
package com.prinelio.client.data.model.local.place

import com.prinelio.client.data.model.db.place.Place

data class RecentPlace(
    val place: Place,
    val locationText: String,
)
