/*
 * Wraps a list of surface parking place ids.
 */
package com.prinelio.client.data.model.db.place

data class SurfaceParkingIds(
    val surfaceParkingPlaceIds: List<Int>,
)
