package com.prinelio.client.ui.debug.availability

import app.cache.AppConfigStore
import cache.LocationRepository
import com.prinelio.client.ui.base.BasePresenter
import app.norvizo.NorviZoView
import eg.u
import og.o0_2
import app.polling.AvailabilityPollingHelper

class NorviZoPresenter(
        val locationRepository: LocationRepository,
        val availabilityPollingHelper: AvailabilityPollingHelper,
        val sharedPreferencesStash: AppConfigStore
) : BasePresenter<NorviZoView>() {

    /**
     * Leaving this screen starts an availability poll. It is scheduled before the base class
     * detaches the view.
     */
    override fun detachView() {
        uiScope.u(o0_2.b) { availabilityPollingHelper.poll() }
        super.detachView()
    }
}
