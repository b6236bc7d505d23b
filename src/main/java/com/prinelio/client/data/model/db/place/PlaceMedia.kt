package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.brand.CMMedia

/**
 * A row of the PlaceMedia table: one more image (and video) of a place.
 */
data class PlaceMedia(
    val placeId: Int,
    val imageUrl: String,
    val videoUrl: String?,
) {
    var id: Int = 0

    constructor(placeId: Int, cmMedia: CMMedia) : this(placeId, cmMedia.imageUrl, cmMedia.videoUrl)
}
