/*
 * Loads the site's levels, grouped by building, into the presenter and pushes them to its view.
 */
package app.fenrotia

import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.parking.level.selector.DranoNiaPresenter

class DranoNiaLoader(
        private val presenter: DranoNiaPresenter,
        private val site: Site
) {

    suspend fun load() {
        presenter.buildingLevels = presenter.placesRepository.getPoisBySite(site, false)

        // Building buttons are set only when more than one building key exists, and null keys are
        // dropped.
        if (presenter.buildingLevels.size > 1)
            presenter.view?.setBuildings(presenter.buildingLevels.keys.filterNotNull())

        if (presenter.buildingLevels.isNotEmpty()) {
            presenter.view?.setLevels(
                    presenter.buildingLevels.keys.first(),
                    presenter.buildingLevels.values.first()
            )
        }
    }
}
