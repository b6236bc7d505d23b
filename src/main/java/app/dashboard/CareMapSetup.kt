/*
 * Runs as a suspend step that waits for the map view's GoogleMap, then wires the see-more button
 * and the map and marker clicks, and starts marker loading on the controller. The map is obtained
 * by suspending until getMapAsync reports it through MapReadyCallback. The scope is checked right
 * after, so nothing is wired if the coroutine was cancelled meanwhile. CenterMapAction later reads
 * the map's current camera to open the full map at a matching position.
 */
package app.dashboard

import android.graphics.Point
import app.concurrency.AppEntryPoints
import app.databinding.CareNearYouBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import app.nearby.CareMapMarkerListener as CareMapListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CareMapSetup(
    private val binding: CareNearYouBinding,
    private val controller: CareCardViewHolder,
    private val care: DashboardCardData.Care,
) : suspend (CoroutineScope) -> Unit {

    private val mapView = binding.mapView

    override suspend fun invoke(scope: CoroutineScope) {
        // suspendCoroutine has no cancellation hook, so this wait lasts until onMapReady fires
        // even if the scope is cancelled.
        val map = suspendCoroutine<GoogleMap> { continuation ->
            mapView.getMapAsync(MapReadyCallback(continuation))
        }
        scope.ensureActive()
        controller.bindCareButton(binding.seeMoreButton, care, CenterMapAction(binding, controller, care, map))
        map.setOnMapClickListener(MapViewListener(binding))
        map.setOnMarkerClickListener(CareMapListener(binding, controller, care))
        controller.loadMarkers(map, binding.root.context, care)
    }

    class MapReadyCallback(
        private val continuation: Continuation<GoogleMap>
    ) : OnMapReadyCallback {
        override fun onMapReady(map: GoogleMap) {
            // Resuming a continuation a second time throws, so each callback instance must serve
            // exactly one map request.
            continuation.resume(map)
        }
    }

    class CenterMapAction(
        private val binding: CareNearYouBinding,
        private val controller: CareCardViewHolder,
        private val care: DashboardCardData.Care,
        private val map: GoogleMap,
    ) : () -> Unit {

        override operator fun invoke() {
            val navigator = AppEntryPoints.deepLinkHandler(binding.root.context)
            val view = controller.cardBinding.root
            val projection = map.projection
            val center = map.cameraPosition.target
            val centerScreenPos = projection.toScreenLocation(center)
            // Shift the camera target to the center of the part of the map that is actually visible
            val offset = controller.markerTextWidth / 2
            val yOffset = controller.paddingTop / 2
            val offsetScreenPos = Point(centerScreenPos.x + offset, centerScreenPos.y - yOffset)
            // The shifted screen point is turned back into a latitude and longitude with the same
            // projection, and the current zoom is passed along unchanged.
            val latLng = projection.fromScreenLocation(offsetScreenPos)
            navigator.openCareCardOnMap(view, care.careCard, false, latLng, map.cameraPosition.zoom)
        }
    }
}
