/*
 * Checks under Robolectric that camera updates built from LatLngZoom move the map's camera, and
 * that ClusterManager draws a single ClusterItem as one marker at its position. Both tests start
 * from readyMap, which puts a MapView into a set-up activity and waits for its GoogleMap.
 */
package app.map

import android.app.Activity
import android.os.Looper
import app.map.marker.PlaceType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.prinelio.client.data.model.local.place.LatLngZoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's LatLngZoom and ClusterItem on the stand-in map: camera updates land on the map, and
 * maps-utils' ClusterManager draws a lone item as a marker at its position.
 */
@RunWith(RobolectricTestRunner::class)
class ClusterItemMapTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * getMapAsync hands over the map through a callback posted to the main looper, so idling the
     * looper runs it. The !! fails the test if no map arrived.
     */
    private fun readyMap(): GoogleMap {
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    @Test
    fun latLngZoomMovesTheCameraAndKeepsZoomWhenNoneIsGiven() {
        val map = readyMap()
        map.moveCamera(LatLngZoom(LatLng(39.2976, -76.5929), 15f).toCameraUpdate()!!)
        // This update gives no zoom, so the zoom of 15 set by the previous move must survive while
        // the target changes.
        map.moveCamera(LatLngZoom(LatLng(39.3, -76.6)).toCameraUpdate()!!)
        assertEquals(LatLng(39.3, -76.6), map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
    }

    @Test
    fun loneClusterItemIsDrawnAsAMarker() {
        val map = readyMap()
        val item = object : ClusterItem<String>("clinic") {
            override fun getPosition() = LatLng(39.2976, -76.5929)
            override fun getSize() = 1
            override fun getMarkerType() = PlaceType.PRACTICE
        }
        val clusterManager = ClusterManager<ClusterItem<String>>(activity, map)
        clusterManager.addItem(item)
        clusterManager.cluster()
        // Clustering runs off the main thread and posts its rendering back. The loop therefore
        // sleeps and idles the looper up to 50 times, about 5 seconds at most, and stops as soon
        // as a marker appears.
        for (i in 0 until 50) {
            if (map.markers.isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(item.position), map.markers.map { it.position })
    }
}
