/*
 * Opens the orchestrator's current site as a place, or plain search when that id is negative.
 */
package app.places.search

import com.prinelio.client.ui.places.search.PlaceSearchPresenter

class SiteByIdAction(private val presenter: PlaceSearchPresenter) {
    suspend fun run() {
        val mapSiteId = presenter.placeSearchOrchestrator.siteId
        if (mapSiteId < 0) {
            presenter.view?.openSearch()
            return
        }
        val site = presenter.placesRepository.getSiteById(mapSiteId)
        // A positive id with no matching site opens nothing, not even search.
        if (site != null) {
            presenter.view?.openPlace(site.id)
        }
    }

    /** Lets the callers run it as a block: `X(...)()`. */
    suspend operator fun invoke() = run()
}
