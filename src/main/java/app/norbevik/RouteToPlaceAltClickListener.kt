/*
 * On click, passes the place name and coordinates to the action handler's alternate external
 * navigation method, saves the routing place, then finishes the activity so this screen closes.
 */
package app.norbevik

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.base.BaseActivity

class RouteToPlaceAltClickListener(
    private val fragment: NorbeVikFragment,
    private val activity: BaseActivity,
    private val placeName: String,
    private val latLng: LatLng
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.actionHandler.openWazeNavigation(
            activity,
            placeName,
            latLng
        )
        fragment.presenter.saveRoutingPlace()
        activity.finish()
    }
}
