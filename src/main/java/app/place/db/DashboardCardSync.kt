/*
 * Maps a mixed array of dashboard card models onto per-type database rows, then reads them back in
 * the order they arrived. insertDashboardCards splits the input by concrete card type and stores
 * each card's index in that array as sortId. It also builds child rows (place details, care
 * groups, EHR links), each keyed by its parent card's id. deleteAllCards empties every table, and
 * getDashboardCards merges the four card kinds and sorts them by sortId. Link cards are written
 * and cleared through a cast to DashboardCardDao, so any other implementing type makes those two
 * default methods throw ClassCastException.
 */
package app.place.db

import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard
import com.prinelio.client.data.model.cm.dashboard.CMLinkCard
import com.prinelio.client.data.model.cm.dashboard.care.CMCareCard
import com.prinelio.client.data.model.cm.dashboard.ehr.CMEHRCard
import com.prinelio.client.data.model.cm.dashboard.waittime.CMExpandableCard
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.prinelio.client.data.model.db.dashboard.DashboardCard
import com.prinelio.client.data.model.db.dashboard.EHRCard
import com.prinelio.client.data.model.db.dashboard.EHRCardLink
import com.prinelio.client.data.model.db.dashboard.EHRCardWithLinks
import com.prinelio.client.data.model.db.dashboard.ExpandableCard
import com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail
import com.prinelio.client.data.model.db.dashboard.ExpandableCardWithDetails
import com.prinelio.client.data.model.db.dashboard.LinkCard

/**
 * The abstract members read, insert or delete one table each; the default methods below combine
 * them so callers handle the whole dashboard at once.
 */
interface DashboardCardSync {
    suspend fun deleteExpandableCards()

    suspend fun getLinkCards(): Array<LinkCard>

    suspend fun getCareCardsWithGroups(): Array<CareCardWithGroups>

    suspend fun insertEhrCardLinks(links: List<EHRCardLink>)

    suspend fun getExpandableCardsWithDetails(): Array<ExpandableCardWithDetails>

    suspend fun getCareCardWithGroups(id: String): CareCardWithGroups

    suspend fun deleteCareCards()

    suspend fun insertExpandablePlaceDetails(details: List<ExpandableCardPlaceDetail>)

    suspend fun insertExpandableCards(cards: List<ExpandableCard>)

    suspend fun deleteEhrCards()

    suspend fun insertEhrCards(cards: List<EHRCard>)

    suspend fun getEhrCardsWithLinks(): Array<EHRCardWithLinks>

    suspend fun deleteExpandableDetails()

    suspend fun deleteCareGroups()

    suspend fun insertCareGroups(groups: List<CareGroup>)

    suspend fun getCareCard(id: String): CareCard

    suspend fun deleteEhrLinks()

    suspend fun insertCareCards(cards: List<CareCard>)

    suspend fun insertDashboardCards(cards: Array<CMDashboardCard>) {
        // sortId comes from indexOf, which compares with equals, so two equal entries both get the
        // first match's index. For an input of [link, care, link] whose entries differ, the link
        // cards get 0 and 2.
        val linkCards = cards.filterIsInstance<CMLinkCard>().map { LinkCard(it, cards.indexOf(it)) }

        val expandableCards = ArrayList<ExpandableCard>()
        val expandablePlaceDetails = ArrayList<ExpandableCardPlaceDetail>()
        cards.filterIsInstance<CMExpandableCard>().forEach { expandableCard ->
            expandableCards.add(
                ExpandableCard(
                    cmExpandableCard = expandableCard,
                    sortId = cards.indexOf(expandableCard),
                ),
            )

            // Each detail row copies the parent card's id so it can be grouped back under that
            // card on read; a card with no details adds no rows.
            val details = expandableCard.waitTimeCardPlaceDetails.map { detail ->
                ExpandableCardPlaceDetail(
                    cardId = expandableCard.id,
                    placeDetails = detail,
                )
            }
            expandablePlaceDetails.addAll(details)
        }

        val careCards = ArrayList<CareCard>()
        val careCardGroups = ArrayList<CareGroup>()
        cards.filterIsInstance<CMCareCard>().forEach { careCard ->
            careCards.add(
                CareCard(
                    cmCareCard = careCard,
                    sortId = cards.indexOf(careCard),
                ),
            )

            // Care groups carry the owning card's id in the same way, so a card keeps its groups
            // across a write and a later read.
            val groups = careCard.careGroups.map { CareGroup(careCard.id, it) }
            careCardGroups.addAll(groups)
        }

        val ehrCards = ArrayList<EHRCard>()
        val ehrCardLinks = ArrayList<EHRCardLink>()
        cards.filterIsInstance<CMEHRCard>().forEach { ehrCard ->
            ehrCards.add(
                EHRCard(
                    cmEHRCard = ehrCard,
                    sortId = cards.indexOf(ehrCard),
                ),
            )

            // EHR links carry the owning card's id in the same way.
            val links = ehrCard.links.map { EHRCardLink(ehrCard.id, it) }
            ehrCardLinks.addAll(links)
        }

        // Link cards are written through the implementation class, not this interface.
        (this as DashboardCardDao).insertLinkCards(linkCards)
        // Each parent card list is inserted before the child rows that point at it.
        insertExpandableCards(expandableCards)
        insertExpandablePlaceDetails(expandablePlaceDetails)
        insertCareCards(careCards)
        insertCareGroups(careCardGroups)
        insertEhrCards(ehrCards)
        insertEhrCardLinks(ehrCardLinks)
    }

    /**
     * Clears the link, EHR, expandable and care tables together with every child table, so a
     * following insertDashboardCards starts from empty.
     */
    suspend fun deleteAllCards() {
        // Link cards are cleared through the implementation class, not this interface.
        (this as DashboardCardDao).clearLinkCards()
        deleteEhrCards()
        deleteExpandableCards()
        deleteCareGroups()
        deleteCareCards()
        deleteEhrLinks()
        deleteExpandableDetails()
    }

    /**
     * Cards are gathered type by type, so before the sort they are grouped by kind and not in
     * input order.
     */
    suspend fun getDashboardCards(): Array<DashboardCard> {
        val cards = ArrayList<DashboardCard>().apply {
            addAll(getLinkCards())
            addAll(getExpandableCardsWithDetails())
            addAll(getCareCardsWithGroups())
            addAll(getEhrCardsWithLinks())
        }

        // sortBy is stable and reorders by the stored index: care with sortId 0, EHR with 1 and
        // link with 2 come back as care, EHR, link. With zero or one card there is nothing to
        // reorder.
        if (cards.size > 1) {
            cards.sortBy { it.sortId }
        }

        return cards.toTypedArray()
    }
}
