/*
 * Redraws one marker with a selected site icon each time a wait-time value arrives.
 */
package app.care.map

import utils.Extensions
import app.map.marker.PlaceType
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.Marker

class SiteMarkerObserver(
    private val group: Marker,
    private val fragment: FindCareMapFragment
) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        Extensions.updateMarkerIcon(
            group,
            fragment.mapMarkerManager.get().createIcon(
                PlaceType.SITE,
                selected = true,
                waitTimeMins = setOf(t).filterNotNull().toSet()
            )
        )
    }
}
