package sitefilter

import com.prinelio.client.data.model.db.place.MappedSite
import ui.filter.FilterAdapter

/** Adapter listing the mapped sites by their display name. */
class SiteFilterList(
    sites: List<MappedSite>,
    site: MappedSite?,
    onSelect: ((MappedSite?) -> Unit)?
) : FilterAdapter<MappedSite>(sites, site, onSelect) {
    override fun MappedSite.toLabel(): String = displayName
}
