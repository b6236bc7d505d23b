/*
 * Wraps each kind of stored dashboard card entity in one sealed type so the dashboard can handle
 * every card the same way. Each subclass passes its entity's id and shared detail to the base
 * class, and the base properties read from that detail on every access. Subclasses add getters
 * that delegate to their wrapped entity, so no values are copied into this type.
 */
package com.prinelio.client.data.model.local.dashboard

import com.prinelio.client.data.model.cm.dashboard.AlignmentType
import com.prinelio.client.data.model.cm.dashboard.CardHeight
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.prinelio.client.data.model.db.dashboard.DashboardCardDetail
import com.prinelio.client.data.model.db.dashboard.EHRCardLink
import com.prinelio.client.data.model.db.dashboard.EHRCardWithLinks
import com.prinelio.client.data.model.db.dashboard.ExpandableCard
import com.prinelio.client.data.model.db.dashboard.LinkCard

/**
 * Data-class equality in the subclasses covers only their own constructor properties, so id and
 * detail take part only through the wrapped entity.
 */
sealed class DashboardCardData(
    internal val id: String,
    internal val detail: DashboardCardDetail
) {

    /**
     * Open, but no subclass here overrides it, so it always reads from detail.
     */
    internal open val layoutAlignment: AlignmentType?
        get() = detail.layoutAlignment

    data class Link(private val card: LinkCard) : DashboardCardData(card.id, card.detail) {

        internal val backgroundImageUrl: String?
            get() = card.backgroundImageUrl

        internal val linePreTitle: String?
            get() = card.linePreTitle

        internal val linePostTitle: String?
            get() = card.linePostTitle

        internal val actionUrl: String
            get() = card.actionUrl
    }

    /**
     * Unlike the other variants, this one keeps per-item details next to the entity, and equality
     * and copy cover both.
     */
    data class Expandable(
        internal val card: ExpandableCard,
        internal val details: List<ExpandableItemDetail>
    ) : DashboardCardData(card.id, card.detail) {

        internal val waitTimeLabel: String?
            get() = card.waitTimeLabel

        internal val showWaitTimeWhenCollapsed: Boolean
            get() = card.showWaitTimeWhenCollapsed
    }

    /**
     * Exposes both the groups and the plain card from one combined entity.
     */
    data class Care(private val card: CareCardWithGroups) : DashboardCardData(card.id, card.detail) {

        internal val groups: List<CareGroup>
            get() = card.groups

        internal val careCard: CareCard
            get() = card.card
    }

    data class EHR(private val card: EHRCardWithLinks) : DashboardCardData(card.id, card.detail) {

        internal val links: List<EHRCardLink>
            get() = card.links
    }

    internal val type: String
        get() = detail.type

    internal val title: String
        get() = detail.title

    internal val iconImageUrl: String?
        get() = detail.iconImageUrl

    internal val height: CardHeight?
        get() = detail.height

    /**
     * Kept as the raw Int from detail, with no conversion.
     */
    internal val backgroundColor: Int
        get() = detail.backgroundColor

    internal val textColor: Int
        get() = detail.textColor

    internal val dismissible: Boolean
        get() = detail.dismissible

    internal val cardGroupStart: Boolean
        get() = detail.cardGroupStart
}
