/*
 * Pairs an EHR card's id with a DashboardCardDetail built from the CMEHRCard and a caller-given
 * sortId.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.ehr.CMEHRCard

data class EHRCard(
    val id: String,
    val detail: DashboardCardDetail
) {
    constructor(
        cmEHRCard: CMEHRCard,
        sortId: Int
    ) : this(
        id = cmEHRCard.id,
        detail = DashboardCardDetail(cmEHRCard, sortId)
    )
}
