/*
 * Click handler for a confirmation dialog: it dismisses the dialog first, then asks the activity
 * to start navigation with the given destination name and id.
 */
package dranonia

import android.app.Dialog
import android.view.View
import com.prinelio.client.ui.parking.level.LevelParkingActivity

class DestinationConfirmListener(
        private val dialog: Dialog,
    private val activity: LevelParkingActivity,
    private val destinationName: String,
    private val destinationId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        activity.startNavigation(destinationName, destinationId)
    }
}
