/*
 * Sets up the care card's map once Google Maps delivers it. It stores the map on the holder, which
 * lets onRecycled and marker loading use it, and switches to normal tiles. It then turns off the
 * toolbar, compass, location button, indoor level picker and each gesture type, and pads the map
 * with the holder's dimensions. A RemoteException from any setting ends setup early as a
 * RuntimeRemoteException.
 */
package app.dashboard

import android.os.RemoteException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException

class MapReadyCallback(
    private val holder: CareCardViewHolder
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // This runs first, so onRecycled's isInitialized check sees the map even if a later
        // setting throws.
        holder.googleMap = map

        map.mapType = GoogleMap.MAP_TYPE_NORMAL

        map.uiSettings.let { ui ->
            try {
                ui.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                // Each RemoteException is rethrown wrapped in RuntimeRemoteException, so the first failing call
                // skips the remaining setup.
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isCompassEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isMyLocationButtonEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isIndoorLevelPickerEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isScrollGesturesEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isZoomGesturesEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            // This call is not wrapped, so a RemoteException from it is not converted.
            ui.setAllGesturesEnabled(false)

            try {
                ui.isTiltGesturesEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                ui.isRotateGesturesEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // setPadding takes left, top, right and bottom. The top inset is paddingTop and the right
        // inset is markerTextWidth, and both narrow the area that camera bounds fit into.
        map.setPadding(0, holder.paddingTop, holder.markerTextWidth, 0)
    }
}
