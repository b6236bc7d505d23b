package maputils

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jhu.findmyway2.R

object MapUtils {
    /** The smallest bounds holding every point, or null for no points. */
    fun getBounds(points: List<LatLng>): LatLngBounds? {
        if (points.isEmpty()) return null
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        return builder.build()
    }

    /** Names the map data's source on the map for accessibility services. */
    fun applyCredits(map: GoogleMap, context: Context) {
        map.setContentDescription(context.getString(R.string.map_credits))
    }
}
