/*
 * Joins the map listener and map fragment callbacks, and adds control of floor-selector
 * visibility.
 */
package app.indoor.map

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

interface IndoorMapView : IndoorMapListener, IndoorMapWindowFragment.MapFragmentListener {
    fun setFloorSelectorVisible(visible: Boolean)
}
