/*
 * Collects wait-time lists and writes the waitTimeMinsNullable of the first entry whose placeId
 * matches into viewModel.selectedPlaceId. A null list or no match leaves the value unchanged.
 */
package app.care.map

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.ui.care.map.FindCareMapViewModel
import kotlinx.coroutines.flow.FlowCollector

class WaitTimeUpdater(
    private val placeId: Int,
    private val viewModel: FindCareMapViewModel
    ) : FlowCollector<List<WaitTime>?> {
    override suspend fun emit(value: List<WaitTime>?) {
        value?.firstOrNull { it.placeId == placeId }?.let {
            viewModel.selectedPlaceId.setValue(it.waitTimeMinsNullable)
        }
    }
}
