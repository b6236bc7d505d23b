/*
 * Loads one care group's icon bitmap, stores it in the fragment's careGroupById map, and then
 * redraws the markers that belong to that group alone.
 */
package app.care.map

import app.map.marker.MapMarkerInnerIcon
import analytics.loadBitmap
import com.prinelio.client.data.model.db.dashboard.CareGroup
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal class GroupIconLoader(
    private val group: CareGroup,
    private val fragment: CareNearYouMapFragment
) {
    suspend fun load(scope: CoroutineScope) {
        Logger.debug("loadGroupIcon: ${group.iconImageUrl}")
        // A null bitmap result stores null for this group id, replacing any icon stored before.
        fragment.careGroupById[group.id] =
            loadBitmap(fragment.binding.root.context, group.iconImageUrl)
                ?.let {
                    MapMarkerInnerIcon(
                        group.iconImageUrl,
                        it,
                        group.iconTintColor
                    )
                }
        // Stops here if the scope was cancelled during the load, so no markers are redrawn for a
        // stale request.
        scope.ensureActive()
        // Refresh the markers that show only this group
        fragment.markersByLatLng.values.mapNotNull {
            val data = it.tag as? CareNearYouMapFragment.PlaceMarkerData
            // Markers shared by several groups are skipped: ids [3] match group 3, but [3, 5] do
            // not. Markers whose tag is not PlaceMarkerData are skipped too.
            if (data != null && data.careGroupIds.size == 1 && data.careGroupIds.first() == group.id) {
                it
            } else null
        }.forEach {
            with(fragment) { it.setMarkerIcon() }
        }
    }
}
