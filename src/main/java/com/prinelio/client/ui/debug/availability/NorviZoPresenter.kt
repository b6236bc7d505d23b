/*
 * Presents the NorviZo debug screen through BasePresenter, and when its view detaches it launches
 * one availability poll on the IO dispatcher before running the base class's detach.
 */
package com.prinelio.client.ui.debug.availability

import app.cache.AppConfigStore
import app.cache.LocationRepository
import com.prinelio.client.ui.base.BasePresenter
import app.norvizo.NorviZoView
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.polling.AvailabilityPollingHelper

class NorviZoPresenter(
        val locationRepository: LocationRepository,
        val availabilityPollingHelper: AvailabilityPollingHelper,
        val sharedPreferencesStash: AppConfigStore
) : BasePresenter<NorviZoView>() {

    override fun detachView() {
        uiScope.launch(Dispatchers.IO) { availabilityPollingHelper.poll() }
        super.detachView()
    }
}
