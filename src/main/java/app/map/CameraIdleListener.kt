/*
 * Passes the map's idle event to its controller: runs the settle hook, clears cameraMoving, then
 * reports the camera position.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(
    val owner: BaseMapController,
    val map: GoogleMap,
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        owner.onCameraSettled()
        owner.cameraMoving = false
        owner.onCameraIdle?.invoke(map.cameraPosition)
    }
}
