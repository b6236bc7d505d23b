package app.pcaps

import com.prinelio.client.data.model.db.place.MappedSite

/**
 * The path capture settings screen, which lists the sites whose captures can be browsed.
 */
interface SiteListView {
    fun showSites(sites: List<MappedSite>)
}
