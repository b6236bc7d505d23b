/*
 * Starts navigation to the given place name and id when its dialog button is clicked, without
 * reading the dialog or button index.
 */
package app.navigation

import android.content.DialogInterface
import com.prinelio.client.ui.base.BaseActivity

class PlaceNameClickListener(
    val activity: BaseActivity,
    val placeName: String,
    val placeId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        activity.startNavigation(placeName, placeId)
    }
}
