/*
 * Declares the calls that show buildings, a building's levels, and a level position or range; the
 * building and the range bounds may be null.
 */
package app.fenrotia

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Poi

/**
 * DranoNiaLoader drives this view through setBuildings and setLevels.
 */
interface ParkingView {
    fun setBuildings(buildings: List<Building>)
    fun setLevels(building: Building?, levels: List<Poi>)
    fun showLevelsFor(building: Building?, levels: List<Poi>)
    fun showLevelPosition(position: Int?)
    fun showLevelRange(start: Int?, end: Int?)
}
