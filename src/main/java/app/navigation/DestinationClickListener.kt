/*
 * Click handler that logs the tap, dismisses its dialog and then asks the activity to start
 * navigation with the given site name and place id.
 */
package app.navigation

import android.app.Dialog
import android.view.View
import com.prinelio.client.ui.base.BaseActivity
import logging.Logger

class DestinationClickListener(
    private val dialog: Dialog,
    private val activity: BaseActivity,
    private val siteName: String,
    private val placeId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Logger.debug("Clicked go to destination button")

        dialog.dismiss()
        activity.startNavigation(
            siteName,
            placeId,
        )
    }
}
