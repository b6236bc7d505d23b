package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.brand.CMMedia
import com.prinelio.client.data.model.db.brand.Media

/**
 * A row of the PlaceMedia table: one more image (and video) of a place.
 */
data class PlaceMedia(
    val placeId: Int,
    val media: Media,
) {
    var id: Int = 0

    constructor(placeId: Int, cmMedia: CMMedia) : this(placeId, Media(cmMedia))

    val imageUrl: String
        get() = media.imageUrl
}
