/*
 * Events that the indoor map presenter reports to its view: site selection, floor loads,
 * navigation events and picked locations.
 */
package indoormap

import com.prinelio.ips.GZMLocation

interface IndoorMapPresenterCallback {
    fun onSiteSelected(mode: Int, selectedSiteName: String)
    fun onFloorLoaded(siteId: Int, buildingId: Int, floorId: Int)
    fun onNavigationEvent(eventType: String, eventCode: Int)
    fun onLocationSelected(point: GZMLocation)
}
