package com.prinelio.client.ui.places.map

internal class ReloadSearchCoroutine(
    private val publishOnly: Boolean,
    private val presenter: MapSearchPresenter
) {
    /**
     * Reload current search results.
     * When publishOnly is set, the results are only published again.
     */
    suspend fun execute() {
        if (publishOnly) {
            // Only publishes the existing results again, without running a new search.
            presenter.publishResults(refresh = true, force = false)
        } else {
            // Repeat the last search type (curated list, category, or text query).
            val orchestrator = presenter.placeSearchOrchestrator
            // Checks run in order, so a curated list wins over a category list, which wins over a
            // text query; with none set, nothing is reloaded.
            when {
                orchestrator.curatedList != null ->
                    presenter.refreshCuratedList(publishFullMap = false)
                orchestrator.categoryList != null ->
                    presenter.refreshCategoryPlaces(publishFullMap = false)
                orchestrator.details != null && orchestrator.query.isNotBlank() ->
                    presenter.searchPlaces(orchestrator.query, forceSearch = false)
            }
        }
    }
}
