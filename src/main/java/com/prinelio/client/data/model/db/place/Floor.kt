/*
 * Holds one building floor, copied from a CMFloor or built directly, and picks the name to
 * display.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.map.CMFloor

data class Floor(
    val buildingId: Int,
    val mapFloorId: Int,
    val name: String,
    val shortName: String?,
    val parkingPoiIds: List<Int>
) {
    constructor(buildingId: Int, cmFloor: CMFloor): this(
        buildingId,
        cmFloor.mapFloorId,
        cmFloor.name,
        cmFloor.shortName,
        cmFloor.parkingPlaceIds
    )

    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore id, and it
     * starts at 0.
     */
    var id = 0
    /**
     * A null or blank shortName falls back to name.
     */
    val displayName: String
        get() = shortName.takeUnless { it.isNullOrBlank() } ?: name
}
