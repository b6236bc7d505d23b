/*
 * Loads one care group's icon bitmap and caches it as a marker inner icon under the icon URL. It
 * then redraws every marker of the group's card whose tag refers to that icon.
 */
package app.dashboard

import com.prinelio.client.data.model.db.dashboard.CareGroup
import analytics.loadBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logging.Logger
import app.map.marker.MapMarkerInnerIcon
import utils.Extensions

class GroupIconLoader(
    private val group: CareGroup,
    private val controller: CareCardViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger.log("loadGroupIcon: ${group.iconImageUrl}")
        // A failed load stores null under the key, replacing any icon already cached for that URL.
        controller.markersByKey[group.iconImageUrl] = loadBitmap(
            controller.cardBinding.root.context,
            group.iconImageUrl
        )?.let { bitmap ->
            MapMarkerInnerIcon(group.iconImageUrl, bitmap, group.iconTintColor)
        }
        // Cancellation is checked after the cache write, so a cancelled load keeps its result but
        // skips the marker updates.
        scope.ensureActive()
        controller.markersByGroup[group.cardId]?.forEach { marker ->
            val markerGroup = marker.tag as? CareCardViewHolder.CareMarkerGroup ?: return@forEach
            if (markerGroup.iconKey == group.iconImageUrl) {
                Extensions.updateMarkerIcon(marker, markerGroup.toMarkerIcon())
            }
        }
    }
}
