/*
 * Links a place id to the id of the curated section that holds it.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.curated.CMCuratedPlace

data class CuratedPlace(
    val placeId: Int,
    val sectionId: Int
) {
    /**
     * Only placeId is read from the CMCuratedPlace, so the caller supplies the section id.
     */
    constructor(cmCuratedPlace: CMCuratedPlace, sectionId: Int): this (
        placeId = cmCuratedPlace.placeId,
        sectionId = sectionId
    )
}
