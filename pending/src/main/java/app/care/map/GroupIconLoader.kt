package app.care.map

import app.map.marker.MapMarkerInnerIcon
import analytics.ImageViews
import com.prinelio.client.data.model.db.dashboard.CareGroup
import e5.c_2
import og.c0_2
import logging.Logger

internal class GroupIconLoader(
    private val group: CareGroup,
    private val fragment: CareNearYouMapFragment
) {
    suspend fun load(scope: c0_2) {
        Logger.debug("loadGroupIcon: ${group.iconImageUrl}")
        fragment.groupIcons[group.id] =
            ImageViews.loadBitmap(fragment.binding.root.context, group.iconImageUrl)
                ?.let {
                    MapMarkerInnerIcon(
                        group.iconImageUrl,
                        it,
                        group.iconTintColor
                    )
                }
        c_2.m(scope)
        // Refresh the markers that show only this group
        fragment.markersByLatLng.values.mapNotNull {
            val data = it.b() as? CareNearYouMapFragment.MarkerTag
            if (data != null && data.careGroupIds.size == 1 && data.careGroupIds.first() == group.id) {
                it
            } else null
        }.forEach {
            fragment.setMarkerIcon(it)
        }
    }
}
