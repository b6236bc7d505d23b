/*
 * Pairs an EHR card with its links as a DashboardCard, taking id and detail from the card.
 */
package com.prinelio.client.data.model.db.dashboard

data class EHRCardWithLinks(
    val card: EHRCard,
    val links: List<EHRCardLink>,
) : DashboardCard() {

    override val id: String
        get() = card.id

    override val detail: DashboardCardDetail
        get() = card.detail
}
