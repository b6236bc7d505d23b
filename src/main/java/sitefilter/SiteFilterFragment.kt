package sitefilter

import android.os.Bundle
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.ui.search.filter.site.SiteFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter
import ui.filter.FilterListFragment
import ui.filter.FilterSource

/**
 * The site filter of the map search (no file held it; written from SiteFilterPresenter,
 * SiteFilterView, ActivityInjector.injectSiteFilter and the map search's filter button): the
 * mapped sites led by "all locations"; a pick becomes the search's selected map site.
 */
class SiteFilterFragment : FilterListFragment<MappedSite>(), SiteFilterView {
    lateinit var presenter: SiteFilterPresenter

    override val screenName: String get() = "Filter"

    override fun getFilterType(): String = "site"

    override fun getTitleResId(): Int = R.string.locations

    override fun getHintResId(): Int = R.string.site_search_hint

    override fun inject(component: Any) = (component as SiteFilterInjector).injectSiteFilter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun createAdapter(filters: List<MappedSite>, currentSelection: MappedSite?): FilterAdapter<MappedSite> =
        SiteFilterList(filters, currentSelection, ::applySelection)

    /** Reset (null) goes back to all locations, whose map site id is -1 like no selection. */
    private fun applySelection(site: MappedSite?) {
        val selected = site ?: presenter.allLocationsSite
        logSelection(selected.name, presenter.selectedSite.name)
        presenter.selectedSite = selected
        presenter.placeSearchOrchestrator.selectedIndex = selected.mapSiteId
        activity?.invalidateOptionsMenu()
    }

    override fun getFilterSource(): FilterSource<MappedSite> = presenter

    /** Adapter listing the sites by their display name. */
    class SiteFilterList(
        sites: List<MappedSite>,
        site: MappedSite?,
        onSelect: ((MappedSite?) -> Unit)?
    ) : FilterAdapter<MappedSite>(sites, site, onSelect) {
        override fun MappedSite.toLabel(): String = displayName
    }
}
