/*
 * Pairs a care card's id with its shared DashboardCardDetail, built from a CMCareCard; title and
 * type read through to that detail.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.care.CMCareCard

data class CareCard(
    val id: String,
    val detail: DashboardCardDetail
) {

    val title: String
        get() = detail.title

    val type: String
        get() = detail.type

    /**
     * sortId comes from the caller, not the CMCareCard.
     */
    constructor(
        cmCareCard: CMCareCard,
        sortId: Int
    ) : this(
        id = cmCareCard.id,
        detail = DashboardCardDetail(cmCareCard, sortId)
    )
}
