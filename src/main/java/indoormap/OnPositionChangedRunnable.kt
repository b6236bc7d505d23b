/*
 * When run, forwards a building, floor and zone change to the fragment's listener; a null listener
 * makes it a no-op.
 */
package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

internal class OnPositionChangedRunnable(
    private val fragment: IndoorMapWindowFragment,
    private val buildingId: Int,
    private val floorId: Int,
    private val zoneId: Int
) : Runnable {
    override fun run() {
        fragment.listener?.onBuildingFloorChanged(buildingId, floorId, zoneId)
    }
}
