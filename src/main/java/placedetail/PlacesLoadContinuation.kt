package placedetail

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.ui.places.detail.PlacePanelPresenter
import kotlinx.coroutines.flow.FlowCollector

// Keeps the presenter's wait times in sync with the repository's flow, which never completes.
class PlacesLoadContinuation(private val presenter: PlacePanelPresenter) {
    suspend fun load() {
        // If waitTimes() returns null, nothing is collected and load returns at once.
        presenter.waitTimesSource.get().getWaitTimes()?.collect(PresenterDataCollector(presenter))
    }

    class PresenterDataCollector(private val presenter: PlacePanelPresenter): FlowCollector<List<WaitTime>?> {
        override suspend fun emit(value: List<WaitTime>?) {
            // Each emission replaces the whole list.
            presenter.waitTimes = value
        }
    }
}
