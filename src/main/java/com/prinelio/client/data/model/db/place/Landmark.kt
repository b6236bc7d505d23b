/*
 * A Place for a landmark, built from a CMLandmark's id and details.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.place.CMLandmark

data class Landmark(
    override val id: Int,
    override val detail: PlaceDetail
) : Place() {
    constructor(cmLandmark: CMLandmark): this(
        cmLandmark.id,
        PlaceDetail(cmLandmark)
    )

    /**
     * Throws a NullPointerException when mapLocation is null.
     */
    override val indoorMarkerLocation: MapLocation
        get() = mapLocation!!
}
