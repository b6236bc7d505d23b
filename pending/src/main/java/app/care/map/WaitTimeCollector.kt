package app.care.map

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import rg.d_2
import rg.u_2

internal class WaitTimeCollector(
    private val waitTimeFlow: u_2<List<WaitTime>?>,
    private val viewModel: CareNearYouMapViewModel
) {
    private class WaitTimeUpdater(private val model: CareNearYouMapViewModel) :
        d_2<List<WaitTime>?> {
        override suspend fun e(waitTimes: List<WaitTime>?) {
            model.hasWaitTimes = false
            model.waitTimesByPlaceId =
                waitTimes?.associate { it.placeId to it.waitTimeMinsNullable } ?: mapOf()
            model.places = model.places.map { place ->
                place.changeWaitTime(waitTimes?.firstOrNull { it.placeId == place.placeId })
            }
            model.updatePlaceList()
            model.updateMapMarkers()
        }
    }

    suspend fun collect() = waitTimeFlow.a(WaitTimeUpdater(viewModel))
}
