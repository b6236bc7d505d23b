package com.prinelio.client.ui.debug.pcap

import app.cache.PlaceRepository as PlacesRepository
import app.pcaps.SiteListView
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.launch

/**
 * Loads the mapped sites from placesRepository for SiteListView.
 */
class PcapSettingsPresenter(private val placesRepository: PlacesRepository) :
    BasePresenter<SiteListView?>() {

    /**
     * Hands the view the mapped sites whose path captures can be browsed.
     */
    fun loadSites() {
        uiScope.launch {
            view?.showSites(placesRepository.getMappedSites().toList())
        }
    }
}
