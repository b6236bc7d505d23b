/*
 * Stores a physician's practice location from the content model under the physician's id, with its
 * geo points as LatLng.
 */
package com.prinelio.client.data.model.db.physician

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.physician.CMPracticeLocation

/**
 * A row of the PracticeLocations table.
 */
data class PracticeLocation(
    val physicianId: Int,
    val isPrimary: Boolean,
    val name: String,
    val formattedAddress: String,
    val phone: String?,
    val placeId: Int?,
    val displayCoordinates: LatLng,
    val destinationCoordinates: LatLng,
) {
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Int = 0

    /**
     * destinationGeo falls back to displayGeo, so destinationCoordinates is never null even when
     * the JSON gives only a display point.
     */
    constructor(physicianId: Int, cmLocation: CMPracticeLocation) : this(
        physicianId = physicianId,
        isPrimary = cmLocation.isPrimary,
        name = cmLocation.name,
        formattedAddress = cmLocation.formattedAddress,
        phone = cmLocation.phone,
        placeId = cmLocation.placeId,
        displayCoordinates = cmLocation.displayGeo.toLatLng(),
        destinationCoordinates = (cmLocation.destinationGeo ?: cmLocation.displayGeo).toLatLng(),
    )
}
