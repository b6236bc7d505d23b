/*
 * Callbacks that an indoor map reports through: camera and position changes, site, floor and place
 * selection, labels, markers, loading state, and the visibility of floors and items.
 */
package app.indoor.map

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site

/**
 * Listener interface for indoor map actions
 */
interface IndoorMapListener  {
    fun onMapPositionChanged(x: Int, y: Int, scale: Float, rotation: Float)
    fun onSiteSelected(site: Site)
    fun onLabelAdded(siteId: Int, floorId: Int, label: String)
    fun onFloorVisibilityChanged(siteId: Int, floorId: Int, visible: Boolean)
    fun onLabelRemoved(siteId: Int, floorId: Int, label: String)
    fun onLoadingChanged(isLoading: Boolean)
    /**
     * showArrival defaults to false, so callers may leave it out.
     */
    fun onCameraAnimated(x: Int, y: Int, currentScale: Float, currentRotation: Float, tiled: Boolean, showArrival: Boolean = false)
    /**
     * floorId is nullable, so implementations must accept a call with no floor.
     */
    fun onFloorSelected(floorId: Int?)
    fun onPlaceClicked(place: Place)
    fun onMarkerUpdated(
            buildingId: Int,
            floorId: Int,
            poiId: Int)

    fun onFloorSelectorClosed()

    fun onItemVisibilityChanged(itemId: Int, itemType: Int, visible: Boolean)
}
