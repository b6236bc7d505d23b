/*
 * Any dialog button starts navigation to the given place name and id; the button pressed is
 * ignored.
 */
package app.navigation

import android.content.DialogInterface
import com.prinelio.client.ui.base.BaseActivity

class RedirectDialogListener(
    val activity: BaseActivity,
    val redirectPlaceName: String,
    val placeId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startNavigation(
            redirectPlaceName,
            placeId
        )
    }
}
