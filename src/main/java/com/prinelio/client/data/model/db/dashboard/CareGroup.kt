/*
 * Holds one group of a care card, keyed by cardId, with the RGBA color strings of a CMCareGroup
 * converted to Int colors.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.care.CMCareGroup
import e9.parseColor

data class CareGroup(
    val cardId: String,
    val title: String,
    val textColor: Int,
    val iconImageUrl: String,
    val iconTintColor: Int?,
    val placeIds: List<Int>
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it; it starts
     * at 0.
     */
    var id: Int = 0

    constructor(cardId: String, cmCareGroup: CMCareGroup) : this(
        cardId = cardId,
        title = cmCareGroup.title,
        textColor = cmCareGroup.textColorRGBA.parseColor(),
        iconImageUrl = cmCareGroup.iconImageUrl,
        iconTintColor = cmCareGroup.iconTintColorRGBA?.parseColor(),
        placeIds = cmCareGroup.placeIds
    )
}
