/*
 * Click handler that resets the activity's router and then opens parking for a place: level
 * parking through the activity's picker launcher, and any other type through the action handler.
 */
package app.navigation

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity

class ParkingClickListener(
    private val activity: BaseActivity,
    private val parkingType: ParkingType,
    private val button: Button,
    private val poiName: String,
    private val placeId: Int,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.baseActivityPresenter.router.reset()
        if (parkingType == ParkingType.LEVEL) {
            activity.pickerLauncher.launch(
                Intent(
                    button.context,
                    LevelParkingActivity::class.java,
                ).apply {
                    // The extras give the launched activity the place id and POI name; its result
                    // goes to the pickerLauncher's callback.
                    putExtra("destPlaceId", placeId)
                    putExtra("routingPlaceName", poiName)
                },
            )
        } else {
            // The same placeId fills both placeId and destPlaceId.
            activity.actionHandler.openSpotParking(
                context = button.context,
                placeId = placeId,
                destPlaceId = placeId,
                routingPlaceName = poiName,
                launchParking = true,
            )

            // Only this branch dismisses the dialog; the level branch leaves it open.
            dialog.dismiss()
        }
    }
}
