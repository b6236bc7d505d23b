package debug.ui

import com.prinelio.client.ui.debug.DebugPresenter
import com.prinelio.ips.GZMLocation

/**
 * Shows [location]'s indoor position on the presenter's debug view, as refreshLocation reads it.
 */
class PcapSaver(presenter: DebugPresenter, location: GZMLocation) {
    init {
        presenter.view?.showLocation(location.x, location.y, location.buildingId, location.floorId, location.accuracy)
    }
}
