/*
 * Builds the site filter list for the site filter view. An all-locations entry comes first,
 * followed by the mapped sites from the places repository. The entry whose id matches the detail
 * provider's selectedIndex is passed in as the chosen site.
 */
package com.prinelio.client.ui.search.filter.site

import android.content.Context
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.ui.base.BasePresenter
import com.jhu.findmyway2.R
import ui.filter.FilterSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.places2.PlaceDetailProvider
import app.cache.PlaceRepository as PlacesRepository
import sitefilter.SiteFilterView

class SiteFilterPresenter @Inject constructor(
  context: Context,
  val placeSearchOrchestrator: PlaceDetailProvider,
  val placesRepository: PlacesRepository
) : BasePresenter<SiteFilterView>(), FilterSource<MappedSite> {

  /**
   * This entry is built with -1 for both ids, and it also serves as the fallback choice when no
   * site matches.
   */
  val allLocationsSite = MappedSite(-1, -1, context.getString(R.string.all_locations))
  var selectedSite: MappedSite = allLocationsSite

  override fun getFilters() {
    uiScope.launch {
      val sites = mutableListOf(allLocationsSite)
      sites.addAll(placesRepository.getMappedSites())
      // The first site whose mapSiteId equals selectedIndex wins; for example, index 7 with no
      // site 7 falls back to allLocationsSite.
      selectedSite = sites.firstOrNull {
        it.mapSiteId == placeSearchOrchestrator.selectedIndex
      } ?: allLocationsSite
      view?.showFilters(sites, selectedSite)
    }
  }
}
