package sitefilter

import com.prinelio.client.data.model.db.place.MappedSite
import ui.filter.FilterListCallback

/**
 * View of the site filter: the mapped sites, led by "all locations".
 */
interface SiteFilterView : FilterListCallback<MappedSite>
