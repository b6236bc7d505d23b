/*
 * For each wait-time list the flow emits, resets hasWaitTimes, rebuilds the per-place minutes map,
 * updates each place's wait time, then rebuilds the place list and the markers.
 */
package app.care.map

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class WaitTimeCollector(
    private val waitTimeFlow: Flow<List<WaitTime>?>,
    private val viewModel: CareNearYouMapViewModel
) {
    private class WaitTimeUpdater(private val model: CareNearYouMapViewModel) :
        FlowCollector<List<WaitTime>?> {
        override suspend fun emit(waitTimes: List<WaitTime>?) {
            model.hasWaitTimes = false
            model.waitTimeMins =
                waitTimes?.associate { it.placeId to it.waitTimeMinsNullable } ?: mapOf()
            model.careListPlaces = model.careListPlaces.map { place ->
                place.changeWaitTime(waitTimes?.firstOrNull { it.placeId == place.placeId })
            }
            model.buildPlaceList()
            model.buildMarkers()
        }
    }

    suspend fun collect() = waitTimeFlow.collect(WaitTimeUpdater(viewModel))
}
