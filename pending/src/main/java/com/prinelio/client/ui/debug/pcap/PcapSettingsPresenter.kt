package com.prinelio.client.ui.debug.pcap

import app.cache.PlaceRepository as PlacesRepository
import app.pcaps.SiteListView
import com.prinelio.client.ui.base.BasePresenter

/**
 * Adds nothing beyond BasePresenter except keeping placesRepository for SiteListView.
 */
class PcapSettingsPresenter(private val placesRepository: PlacesRepository) :
    BasePresenter<SiteListView?>()
