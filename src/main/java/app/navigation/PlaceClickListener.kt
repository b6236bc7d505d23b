/*
 * Click handler that opens the place's URL through the activity with its name and id; a null
 * placeId makes the click do nothing.
 */
package app.navigation

import android.view.View
import com.prinelio.client.ui.base.BaseActivity

class PlaceClickListener(
    private val placeId: Int?,
    private val activity: BaseActivity,
    private val placeName: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        placeId?.let {
            activity.openPlaceUrl(
                placeName,
                it,
            )
        }
    }
}
