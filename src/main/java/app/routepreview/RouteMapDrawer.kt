/*
 * Draws a directions result on the activity's map once the map is ready. It clears the map, places
 * the destination marker and centres on it at a fixed zoom. When an origin and route points exist,
 * it adds a polyline from origin through the points to the destination, then fits the camera to
 * bounds covering every vertex. drawRoute is the entry point.
 */
package app.routepreview

import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel
import com.jhu.findmyway2.R
import logging.Logger

private class RouteMapDrawer(
    private val activity: RoutePreviewActivity,
    private val route: RoutePreviewViewModel.DirectionsDisplay
) {
    suspend fun draw() {
        // Suspends until the map is ready, so the calls below run against a ready map.
        activity.mapHelper.awaitMapReady()

        val markerIcon = BitmapDescriptorFactory.fromResource(route.destMarkerResId)
        // Clearing first removes the earlier marker and line, so a redraw does not stack on the
        // old one.
        activity.mapHelper.map?.clear()
        activity.mapHelper.addMarker(markerIcon, route.destLatLng)
        activity.mapHelper.moveToLatLng(route.destLatLng, DEST_ZOOM, false)

        val originLatLng = route.originLatLng
        // Without an origin or points, the view stays as just the marker at the destination zoom.
        if (originLatLng != null && route.polylinePoints.isNotEmpty()) {
            val mapHelper = activity.mapHelper
            val destLatLng = route.destLatLng
            val options = PolylineOptions()
                .width(10f)
                .color(ContextCompat.getColor(mapHelper.context, R.color.blue))
                .add(originLatLng)
            // The bounds get the same vertices as the line, so the fitted camera shows the whole
            // drawn route.
            val latLngBounds = LatLngBounds.Builder()
                .include(originLatLng)
            for (point in route.polylinePoints) {
                options.add(point)
                latLngBounds.include(point)
            }
            options.add(destLatLng)
            latLngBounds.include(destLatLng)
            mapHelper.map?.addPolyline(options)
            // Fit the camera to the whole route
            try {
                // 130 is the padding in pixels around the bounds. Any failure to build or apply
                // the update is logged, and the destination-centred view stays.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 130)
                mapHelper.moveCamera(cameraUpdate, true)
            } catch (e: Exception) {
                Logger.log(e)
            }
        }
    }

    companion object {
        /**
         * Zoom level for the first view, centred on the destination.
         */
        private const val DEST_ZOOM = 8f
    }
}

/** Draws [route] on the activity's map: the destination marker and, once known, the route line. */
internal suspend fun drawRoute(activity: RoutePreviewActivity, route: RoutePreviewViewModel.DirectionsDisplay) =
    RouteMapDrawer(activity, route).draw()
