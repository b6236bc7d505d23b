/*
 * Backs the appointment screen. launchLoadPlaceLocation starts a coroutine in the inherited
 * uiScope that runs locationLookupTask with this presenter, the place id and both time strings.
 */
package com.prinelio.client.ui.appointment

import android.content.Context
import com.prinelio.client.ui.base.BasePresenter
import app.ui.actions.AppointmentView
import app.ui.actions.locationLookupTask
import app.cache.PlaceRepository
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppointmentPresenter @Inject constructor(
    @ActivityContext val context: Context,
    val placesRepository: PlaceRepository,
) : BasePresenter<AppointmentView>() {

    // Loads the place in the presenter's scope and shows it in the attached view.
    fun launchLoadPlaceLocation(placeId: Int, startTime: String?, endTime: String?) {
        // launch returns at once, so the activity's onCreate goes on while the lookup runs.
        uiScope.launch {
            locationLookupTask(this@AppointmentPresenter, placeId, startTime, endTime)
        }
    }
}
