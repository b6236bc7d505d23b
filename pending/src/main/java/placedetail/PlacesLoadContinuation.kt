package placedetail

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.ui.places.detail.PlacePanelPresenter
import rg.d_2

// Keeps the presenter's wait times in sync with the repository's flow, which never completes.
class PlacesLoadContinuation(private val presenter: PlacePanelPresenter) {
    suspend fun load() {
        // If waitTimes() returns null, nothing is collected and load returns at once.
        presenter.waitTimesSource.get().waitTimes()?.a(PresenterDataCollector(presenter))
    }

    class PresenterDataCollector(private val presenter: PlacePanelPresenter): d_2<List<WaitTime>> {
        override suspend fun e(value: List<WaitTime>) {
            // Each emission replaces the whole list.
            presenter.waitTimes = value
        }
    }
}
