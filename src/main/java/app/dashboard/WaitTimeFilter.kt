/*
 * Collects wait-time lists and refreshes the care card's map markers. Each marker's set of wait
 * minutes is rebuilt from the entries for its places. When that set has changed, the tag is
 * replaced and the icon is redrawn.
 */
package app.dashboard

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import kotlinx.coroutines.flow.FlowCollector
import utils.Extensions

class WaitTimeFilter(
    private val controller: CareCardViewHolder,
    private val care: DashboardCardData.Care
) : FlowCollector<List<WaitTime>?> {

    override suspend fun emit(value: List<WaitTime>?) {
        // A null list is ignored, leaving the markers as they are.
        value ?: return
        controller.markersByGroup[care.id]?.forEach { marker ->
            val markerGroup = marker.tag as? CareCardViewHolder.CareMarkerGroup ?: return@forEach
            val waitMins = value
                .filter { it.placeId in markerGroup.placeIds }
                .mapNotNull { it.waitTimeMinsNullable }
                .toSet()
            if (markerGroup.waitMins != waitMins) {
                // A new group replaces the tag instead of changing the old one, keeping its place
                // ids and icon key.
                val newMarkerGroup = controller.CareMarkerGroup(markerGroup.placeIds, markerGroup.iconKey, waitMins)
                marker.tag = newMarkerGroup
                Extensions.updateMarkerIcon(marker, newMarkerGroup.toMarkerIcon())
            }
        }
    }
}
