/*
 * Turns the map's Binder camera-move callback into a state change on the BaseMapController that
 * owns the listener. Only transaction code 1 is handled. For it, the controller is flagged as
 * moving, any pending camera update is dropped, and a "MapBrowse" event is tracked, but only while
 * cameraMoving was still false.
 */
package app.maps.stub

import analytics.AnalyticsManager
import android.os.Parcel
import app.async.CameraMoveHandler
import app.map.BaseMapController
import binder.BaseBinderStub
import maps.CameraMoveListenerAdapter

/**
 * Binder stub for [CameraMoveListener].
 * Transaction code 1 marks the map camera as moving.
 */
abstract class CameraMoveListenerStub :
    BaseBinderStub("com.google.android.gms.maps.internal.IOnCameraMoveListener"),
    CameraMoveListener {

    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            // The chain of casts throws ClassCastException unless this stub is a
            // CameraMoveListenerAdapter whose listener is a CameraMoveHandler owned by a
            // BaseMapController.
            val map = ((this as CameraMoveListenerAdapter).listener as CameraMoveHandler).owner as BaseMapController
            if (!map.cameraMoving) {
                map.cameraMoving = true
                map.pendingCameraUpdate = null
                AnalyticsManager.track("MapBrowse")
            }
            reply.writeNoException()
            return true
        }
        // Every other code returns false without writing to reply.
        return false
    }
}
