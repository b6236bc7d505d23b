/*
 * Works out which site to show for an optional link pair, then tells the presenter's view to open
 * search alone or search plus that site, passing the pair along. Without a pair the site comes
 * from the location repository; with one it comes from the link's mapSiteId parameter, checked
 * against the places repository.
 */
package app.places.search

import android.net.Uri
import com.prinelio.client.ui.places.search.PlaceSearchPresenter
import logging.Logger

class ParseSiteUriAction(private val linkPair: Pair<String, String>?, private val presenter: PlaceSearchPresenter) {
    suspend fun run() {
        val siteId = if (linkPair == null) {
            presenter.locationRepository.getSiteId()
        } else {
            try {
                val siteUri = Uri.parse(linkPair.first)
                val siteIdString = siteUri.getQueryParameter("mapSiteId")
                // A missing or non-numeric parameter, such as "abc", falls back to the
                // orchestrator's current site id.
                val mapSiteId = siteIdString?.toIntOrNull() ?: presenter.placeSearchOrchestrator.siteId
                getSiteId(mapSiteId)
            } catch (e: Exception) {
                // Any failure here counts as no site, so only search opens.
                Logger.debug(e)
                null
            }
        }
        if (siteId == null) {
            presenter.view?.openSearch(action = linkPair)
        } else {
            presenter.view?.openSearch()
            presenter.view?.openPlace(siteId, action = linkPair)
        }
    }

    private suspend fun getSiteId(mapSiteId: Int): Int? {
        // A negative id, such as -1, skips the repository and yields null.
        return if (mapSiteId < 0) null
        else {
            val site = presenter.placesRepository.getSiteById(mapSiteId)
            site?.id
        }
    }

    /** Lets the callers run it as a block: `X(...)()`. */
    suspend operator fun invoke() = run()
}
