/*
 * Declares the screen operations for the indoor map. It joins the base indoor map view and search
 * view contracts and adds floor picker, floor plan, title, POI detail and button visibility
 * controls.
 */
package indoor.map.ui

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import app.indoor.map.IndoorMapView as IndoorBaseView
import app.mapsearch.SearchView

interface IndoorMapView : IndoorBaseView, SearchView {
    override fun setProgressVisible(visible: Boolean)
    fun setLocationVisible(visible: Boolean)
    fun setFloorPickerEnabled(enabled: Boolean)
    fun setFloorIndicator(floorLevel: Int)

    fun clearFloorPlan()

    /**
     * selectedIndex marks the item that starts out chosen, and the callback receives the index of
     * the item the user picks.
     */
    fun showFloorPicker(items: List<String>, selectedIndex: Int, callback: (Int) -> Unit)

    fun dismissFloorPicker()

    override fun setMapVisible(visible: Boolean)

    fun showPoiDetail(site: Site, place: Poi, page: String)
    fun showTitle(subtitle: String, subtitle2: String?)
    fun showFloorPlan(site: Site, building:Building?, floor: Floor?)
    fun showSelectedFloor(index: Int)
    fun setBuildingButtonVisible(isVisible: Boolean)
    fun setFloorButtonVisible(isVisible: Boolean)
}
