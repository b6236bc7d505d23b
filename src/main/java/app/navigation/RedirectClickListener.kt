/*
 * Starts navigation to the redirect place name and id when its dialog button is clicked; the
 * button index and dialog are not read.
 */
package app.navigation

import android.content.DialogInterface
import com.prinelio.client.ui.base.BaseActivity

class RedirectClickListener(
    val activity: BaseActivity,
    val redirectPlaceName: String,
    val placeId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        activity.startNavigation(redirectPlaceName, placeId)
    }
}
