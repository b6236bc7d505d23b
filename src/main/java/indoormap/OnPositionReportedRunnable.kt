/*
 * When run, passes a reported building, floor and zone to the fragment listener's
 * onBuildingFloorChanged; nothing happens without a listener.
 */
package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

internal class OnPositionReportedRunnable(
    private val fragment: IndoorMapWindowFragment,
    private val buildingId: Int,
    private val floorId: Int,
    private val zoneId: Int
) : Runnable {
    override fun run() {
        fragment.listener?.onBuildingFloorChanged(buildingId, floorId, zoneId)
    }
}
