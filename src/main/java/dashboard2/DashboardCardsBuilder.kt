/*
 * Turns the repository's dashboard cards into display groups for the presenter. build first
 * filters cards through isVisible, which checks dismissals stored in shared preferences, an
 * inclusive date window and an optional JSON-logic rule evaluated by ruleMatches against
 * serialized app, location and login data. It then starts place preloading and the lat/lng lookup
 * in parallel, waits for the preload, maps each card type to its DashboardCardData and packs the
 * results into groups of at most four.
 */
package dashboard2

import a0.AnimationUtils2
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.DashboardCard
import com.prinelio.client.data.model.db.dashboard.EHRCardWithLinks
import com.prinelio.client.data.model.db.dashboard.ExpandableCardWithDetails
import com.prinelio.client.data.model.db.dashboard.LinkCard
import com.prinelio.client.data.model.jsonlogic.AppData
import com.prinelio.client.data.model.jsonlogic.LocationData
import com.prinelio.client.data.model.jsonlogic.LoggedInData
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.prinelio.client.ui.dashboard.DashboardPresenter
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.places2.AppStartupConfig as HashTracker

class DashboardCardsBuilder(private val presenter: DashboardPresenter) {
    suspend fun build(scope: CoroutineScope): List<DashboardCardGroup> {
        val start = System.currentTimeMillis()
        var visibleCards =
            presenter.dashboardRepository.getCards().filter { card ->
                isVisible(card)
            }

        Logger.info("visibleCardsTest: ${visibleCards.size}")

        // Preload places and fetch the location in parallel
        val preload = scope.async { preloadPlaces(visibleCards) }
        // Runs alongside the preload; only expandable cards await it, so a dashboard without them
        // never waits on the location.
        val ll = scope.async { presenter.resolveCurrentLatLng() }

        // Places must be preloaded before expandable cards are built, since those cards are built
        // from place data.
        preload.join()
        Logger.info("visibleCardsTest preloaded places")

        // Build card data
        var cardData = mutableListOf<DashboardCardData>()
        for (card in visibleCards) {
            when (card) {
                is LinkCard -> cardData.add(DashboardCardData.Link(card))

                is ExpandableCardWithDetails -> {
                    presenter.buildExpandableCard(
                        card,
                        ll.await(),
                        presenter.waitTimesPollingHelper.value?.places,
                    )?.let {
                        // A null result from buildExpandableCard drops the card from the
                        // dashboard.
                        cardData.add(it)
                    }
                }

                is CareCardWithGroups -> cardData.add(DashboardCardData.Care(card))

                is EHRCardWithLinks -> cardData.add(DashboardCardData.EHR(card))
            }
        }
        Logger.info("visibleCardsTest created cardData")

        // Groups of at most 4 cards
        var groups = mutableListOf<MutableList<DashboardCardData>>()
        for (card in cardData) {
            // Worked example: six cards where only the third has cardGroupStart give [1,2] and
            // [3,4,5,6]; seven cards without flags give [1..4] and [5,6,7].
            if (card.cardGroupStart || groups.isEmpty() || groups.last().size == 4) {
                groups.add(mutableListOf(card))
            } else {
                groups.last().add(card)
            }
        }

        return groups.map { cards ->
            DashboardCardGroup(cards)
        }.also {
            val time = System.currentTimeMillis() - start
            Logger.info("visibleCardsTest Created dashboard cards in $time ms")
        }
    }

    private fun isVisible(card: DashboardCard): Boolean {
        // Dismissed
        val preferences = presenter.sharedPreferencesStash.preferences
        // With no stored set, the dismissal check is skipped entirely.
        val dismissedCards = preferences.getStringSet("dismissedCards", null)
        dismissedCards?.let { dismissedCards ->
            if (dismissedCards.contains(card.id)) {
                return false
            }
        }

        // Date range check
        val start = card.startTimeMillis
        val end = card.endTimeMillis
        // The window applies only when both bounds are set, and both ends are inclusive; a card
        // with a single bound is never hidden by date.
        if (start != null && end != null) {
            val now = System.currentTimeMillis()
            val isInDateRange = start <= now && now <= end
            if (!isInDateRange) {
                return false
            }
        }

        // Visibility rule
        val rule = card.visibilityRule
        // A card without a rule is always visible by this step.
        return rule == null || presenter.jsonLogicOrchestrator.ruleMatches(rule)
    }

    private fun HashTracker.ruleMatches(rule: String): Boolean {
        val inputJson: String? =
            try {
                val mapper = jacksonObjectMapper()

                mapper.writeValueAsString(
                    AppData(
                        appVersion,
                        LocationData(
                            locationRepository.latestLocation.siteId,
                            locationRepository.latestLocation.coreLatitude,
                            locationRepository.latestLocation.coreLongitude,
                        ),
                        LoggedInData(dynamicFeatureManager.settings?.isActive() ?: false),
                        LoggedInData(false),
                    ),
                )
            } catch (e: Exception) {
                Logger.error(e)
                // On a serialization failure the rule is still evaluated, with a null input passed
                // to parseJson.
                null
            }
        val parsedInput = AnimationUtils2.parseJson(inputJson)
        val ret =
            try {
                jsonLogic.apply(rule, parsedInput)
            } catch (e: NotImplementedError) {
                false
            } catch (e: Exception) {
                false
            }
        // Only a result whose string form is "true" counts as a match, so truthy values such as 1
        // or a non-empty string do not.
        return ret.toString() == true.toString()
    }

    private suspend fun preloadPlaces(visibleCards: List<DashboardCard>) {
        val placeIds =
            visibleCards
                .asSequence()
                .filterIsInstance<ExpandableCardWithDetails>()
                .flatMap { it.places }
                .map { it.destId }
                .toMutableSet()

        visibleCards
            .asSequence()
            .filterIsInstance<CareCardWithGroups>()
            .filter { it.type == "care_near_you_card" }
            .flatMap { it.groups }
            .flatMap { it.placeIds }
            .let { placeIds.addAll(it) }

        presenter.placesRepository.preloadPlaces(placeIds)
    }
}
