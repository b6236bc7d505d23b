/*
 * Stores a link card converted from the content model; as a DashboardCard its sort order, type,
 * visibility rule and time window all come from detail.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.CMLinkCard

/**
 * A row of the LinkCards table.
 */
data class LinkCard(
    override val id: String,
    override val detail: DashboardCardDetail,
    val actionUrl: String,
    val backgroundImageUrl: String?,
    val linePreTitle: String?,
    val linePostTitle: String?,
) : DashboardCard() {

    /**
     * The caller supplies sortId, the card's position in the list, which DashboardCardDetail keeps
     * for ordering.
     */
    constructor(cmLinkCard: CMLinkCard, sortId: Int) : this(
        id = cmLinkCard.id,
        detail = DashboardCardDetail(cmLinkCard, sortId),
        actionUrl = cmLinkCard.actionUrl,
        backgroundImageUrl = cmLinkCard.backgroundImageUrl,
        linePreTitle = cmLinkCard.linePreTitle,
        linePostTitle = cmLinkCard.linePostTitle,
    )
}
