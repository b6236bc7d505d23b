/*
 * Keeps the current site and a map from each building to its level POIs, and on a building
 * selection pushes that building's levels to the attached view.
 */
package com.prinelio.client.ui.parking.level.selector

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BasePresenter
import app.fenrotia.ParkingView
import app.cache.PlaceRepository as PlacesRepository
import app.cache.MapParkingFinder as RoutingRepository

open class DranoNiaPresenter constructor(
    val placesRepository: PlacesRepository,
    routingRepository: RoutingRepository
) : BasePresenter<ParkingView>() {

    var site: Site? = null
    var buildingLevels = linkedMapOf<Building?, List<Poi>>()

    /**
     * Click on building selector --> show levels for that building
     */
    fun showLevels(building: Building?) {
        // A building with no entry in the map, including a null key that was never added, leaves
        // the view unchanged.
        buildingLevels[building]?.let { levels ->
            view?.showLevelsFor(building, levels)
        }
    }

}
