package listeners

import analytics.AnalyticsManager
import app.map.BaseMapController
import com.google.android.gms.maps.GoogleMap

/**
 * The camera-move listener of a [BaseMapController] (registered with id 5): the first move after
 * the camera settled marks it moving, drops the pending camera update and reports a map browse.
 */
class CameraMoveAdapter(private val owner: BaseMapController, val id: Int) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        if (!owner.cameraMoving) {
            owner.cameraMoving = true
            owner.pendingCameraUpdate = null
            AnalyticsManager.track("MapBrowse")
        }
    }
}
