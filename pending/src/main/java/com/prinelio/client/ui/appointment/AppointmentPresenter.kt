package com.prinelio.client.ui.appointment

import android.content.Context
import com.prinelio.client.ui.base.BasePresenter
import app.ui.actions.AppointmentView
import app.cache.PlaceRepository
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppointmentPresenter @Inject constructor(
    @ActivityContext private val context: Context,
    private val placesRepository: PlaceRepository,
) : BasePresenter<AppointmentView>() {

    // Loads the place in the presenter's scope and shows it in the attached view.
    fun launchLoadPlaceLocation(placeId: Int, startTime: String?, endTime: String?) {
        uiScope.launch {
            val place = placesRepository.getPlaceById(placeId) ?: return@launch
            view?.showPlace(place)
        }
    }
}
