/*
 * Injects a SpotParkingActivity through its activity component the first time its context becomes
 * available. The activity's own injected flag is read and set here, so later callbacks do nothing.
 */
package spotparking

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.parking.spot.Hilt_SpotParkingActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
import app.parking.spot.ParkingSpotInjector

/** Injects the activity once, when its context is available. */
class SpotParkingContextAvailableListener(private val activity: Hilt_SpotParkingActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            // Set before injecting, so a repeated callback is skipped.
            activity.injected = true
            (activity.generatedComponent() as ParkingSpotInjector).injectSpotParkingActivity(activity as SpotParkingActivity)
        }
    }
}
