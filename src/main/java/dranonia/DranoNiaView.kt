/*
 * Display contract the parking presenter drives. It covers loading and empty states, site and
 * building display, the level pager and scrolling, highlighting and moving to map locations, and
 * saved-parking feedback.
 */
package dranonia

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site

interface DranoNiaView {
    fun setRefreshing(refreshing: Boolean)
    fun showBuilding(building: Building)
    fun showBuildingLevel(building: Building, level: Int, poiLocation: MapLocation?)
    fun scrollToLevel(level: Int)
    fun showSite(site: Site)
    fun showPoi(poi: Poi?)
    fun showParkingPlace(parkingPlaceName: String, imageUrl: String?)
    fun highlightLocation(location: MapLocation?)
    /**
     * Default implementation only highlights the location; implementers may override it to change
     * the level as well.
     */
    fun showLevel(location: MapLocation?) = highlightLocation(location)
    fun moveToLocation(location: MapLocation)
    fun showSavedParking(parkingPlaceName: String, mapName: String, levelId: Int)
    fun setEmptyState(visible: Boolean)
    fun setLoadingVisible(visible: Boolean)
    fun resetView()
    fun showLevels(buildingName: String, levels: List<Poi>, levelId: Int, poiLocation: MapLocation?)
    fun updateLevel(level: Int, visible: Boolean)
    fun clearSelection()
    fun showLevelsForBuilding(buildingName: String, levels: List<Poi>, levelId: Int)
}
