/*
 * Routes three unrelated callback interfaces to one owner object, casting it to the type each
 * callback needs: a refresh does nothing, an activity result finishes a LevelParkingActivity, and
 * a map click asks a BaseMapController to refresh.
 */
package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.map.BaseMapController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.parking.level.LevelParkingActivity

class ActivityCallback(private val owner: Any) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult>, GoogleMap.OnMapClickListener {
    override fun onRefresh() = Unit

    override fun onActivityResult(result: ActivityResult) {
        (owner as LevelParkingActivity).finishWithResult()
    }

    override fun onMapClick(it: LatLng) {
        (owner as BaseMapController).onMapRefresh()
    }
}
