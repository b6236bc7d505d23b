package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.waittime.CMWaitTimeCardPlaceDetail

/**
 * A row of the ExpandableWaitTimeCardDetail table: one destination of a wait time card.
 */
data class ExpandableCardPlaceDetail(
    val cardId: String,
    val destId: Int,
    val label: String,
    val waitFeedId: Int,
) {
    constructor(cardId: String, placeDetails: CMWaitTimeCardPlaceDetail) : this(
        cardId = cardId,
        destId = placeDetails.destId,
        label = placeDetails.label,
        waitFeedId = placeDetails.waitFeedId,
    )
}
