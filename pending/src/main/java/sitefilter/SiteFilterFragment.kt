package sitefilter

import android.os.Bundle
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.ui.search.filter.site.SiteFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter
import ui.filter.FilterListFragment
import ui.filter.FilterSource

/**
 * Site filter panel of the map search (opened over the map by its site filter button): the mapped
 * sites, led by "all locations"; the choice is the place search's selected site.
 */
class SiteFilterFragment : FilterListFragment<MappedSite>(), SiteFilterView {
    lateinit var presenter: SiteFilterPresenter

    override val screenName: String get() = "Filter"

    override fun getFilterType(): String = "site"

    override fun getTitleResId(): Int = R.string.site

    override fun getHintResId(): Int = R.string.site_search_hint

    override fun createAdapter(filters: List<MappedSite>, currentSelection: MappedSite?): FilterAdapter<MappedSite> =
        SiteFilterList(filters, currentSelection, ::applySelection)

    // A null site (reset) stands for all locations.
    private fun applySelection(site: MappedSite?) {
        val selected = site ?: presenter.allLocationsSite
        presenter.view?.logSelection(selected.name, presenter.selectedSite.name)
        presenter.selectedSite = selected
        presenter.placeSearchOrchestrator.selectedIndex = selected.mapSiteId
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun getFilterSource(): FilterSource<MappedSite> = presenter
}
