/*
 * Holds a building's numeric id with its full and short names.
 */
package com.prinelio.client.data.model.db.place

data class BuildingIdAndName(
    val id: Int,
    val name: String,
    val shortName: String,
)
