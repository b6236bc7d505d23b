/*
 * Wraps an expandable card and its destination rows as a DashboardCard, forwarding id and detail.
 */
package com.prinelio.client.data.model.db.dashboard

data class ExpandableCardWithDetails(
    val card: ExpandableCard,
    val places: List<ExpandableCardPlaceDetail>,
) : DashboardCard() {

    override val id: String
        get() = card.id

    override val detail: DashboardCardDetail
        get() = card.detail
}
