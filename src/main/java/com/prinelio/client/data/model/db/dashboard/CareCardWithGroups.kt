/*
 * Presents a CareCard and its replaceable list of groups as a DashboardCard, forwarding id, detail
 * and title to the card.
 */
package com.prinelio.client.data.model.db.dashboard

data class CareCardWithGroups(
    val card: CareCard,
    var groups: List<CareGroup>
) : DashboardCard() {

    override val id: String
        get() = card.id

    override val detail: DashboardCardDetail
        get() = card.detail

    val title: String
        get() = card.title
}
