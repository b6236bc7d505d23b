package app.care.map

import a0.z_2
import app.map.marker.PlaceType
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.Marker

class SiteMarkerObserver(
    private val group: Marker,
    private val fragment: FindCareMapFragment
) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        z_2.m0(
            group,
            fragment.mapMarkerManager.get().createIcon(
                PlaceType.SITE,
                viz = true,
                icHidePlaceHidden = setOf(t).filterNotNull().toSet()
            )
        )
    }
}
