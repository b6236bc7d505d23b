/*
 * Stores an expandable wait time card converted from its content-model card, with the shared card
 * fields built into a DashboardCardDetail.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.waittime.CMExpandableCard

/**
 * A row of the ExpandableWaitTimeCards table.
 */
data class ExpandableCard(
    val id: String,
    val detail: DashboardCardDetail,
    val waitTimeLabel: String?,
    val showWaitTimeWhenCollapsed: Boolean,
) {
    /**
     * sortId comes from the caller, not from the JSON card, and goes into the detail that
     * dashboard ordering later reads.
     */
    constructor(cmExpandableCard: CMExpandableCard, sortId: Int) : this(
        id = cmExpandableCard.id,
        detail = DashboardCardDetail(cmExpandableCard, sortId),
        waitTimeLabel = cmExpandableCard.waitTimeLabel,
        showWaitTimeWhenCollapsed = cmExpandableCard.showWaitTimeWhenCollapsed,
    )
}
